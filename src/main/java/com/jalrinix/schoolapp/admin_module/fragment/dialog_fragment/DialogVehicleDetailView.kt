/*
 * Shows one vehicle's record in a dialog: text fields for identity, route, staff contacts and
 * document validity dates, plus three document images loaded with Glide. onCreate sets the dialog
 * style, reads the app color and takes the parcelable "model" from the arguments. onStart tints
 * the dialog window's status bar with that color. After onCreateView inflates the layout,
 * onActivityCreated titles and colors the header, makes the back button dismiss the dialog, and
 * calls setData only when a model was supplied.
 */
package com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.VehicleInfoModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getTransportMediaPath

class DialogVehicleDetailView : DialogFragment() {


    /**
     * Set from the "model" argument in onCreate; stays null when the argument is absent, and then
     * setData never runs.
     */
    private var model: VehicleInfoModel? = null
    /**
     * Read once in onCreate so the status bar and the header share the same color; it is 0 until
     * onCreate runs.
     */
    private var appColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.dialog_theme
        )
        appColor = getAppColor(this)
        arguments?.apply {
            // A missing "model" key gives null through the nullable cast, but a parcelable of
            // another type would throw ClassCastException here.
            model = getParcelable("model") as VehicleInfoModel?
        }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog has been created, so its window can be reached here, unlike in
        // onCreate; the ?. chain skips the call when there is no dialog.
        this.dialog?.window?.statusBarColor = appColor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_vehicle_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView succeeds here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        val app_title = requireView().findViewById<TextView>(R.id.app_title_dialog)
        app_title.text = "Details"
        requireView().findViewById<LinearLayout>(R.id.lays_header)
            .setBackgroundColor(appColor)
        requireView().findViewById<ImageView>(R.id.back_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The qualified this is the fragment; a plain this inside the anonymous
                    // listener would be the listener.
                    this@DialogVehicleDetailView.dismiss()
                }

            })

        // Without a model, the header and back button still work and the detail views keep their
        // layout defaults.
        model?.let {
            setData(it)
        }
    }

    /**
     * Copies each model field straight into the TextView found by its id, then loads three images
     * under the same path prefix.
     */
    private fun setData(
        model: VehicleInfoModel
    ) {

        // The prefix is joined to each image field with no separator. With prefix P and adharphoto
        // "a.jpg", Glide loads "Pa.jpg"; without a context the prefix is empty and the raw field
        // is used.
        val basePath = context?.getTransportMediaPath() ?: ""
        var master_dialog = dialog
        val vehicle_name = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_name)
        vehicle_name.text = model.name

        val vehicle_no = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_number)
        vehicle_no.text = model.vehicle_no

        val vehicle_type = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_type)
        vehicle_type.text = model.vehicle_type

        val capacity = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_capacity)
        capacity.text = model.no_of_stduent

        val route = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_route)
        route.text = model.route

        val mileage = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_mileage)

        mileage.text = model.mileage

        val kmpd = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_kmpd)
        kmpd.text = model.km_per_day


        val driver_name = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_driver_name)
        driver_name.text = model.driver_name

        val driver_phone_no = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_driver_no)
        driver_phone_no.text = model.driver_no

        // The first pair of transport staff rows shows the conductor, and the second pair shows
        // the in-charge.
        val trns_name_1 = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_trns_one)
        trns_name_1.text = model.conductor_name

        val trns_phone_no_1 =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_trns_one_mob)
        trns_phone_no_1.text = model.conductor_no


        val trns_name_2 = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_trns_two)
        trns_name_2.text = model.incharge_name

        val trns_phone_no_2 =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_trns_two_mob)
        trns_phone_no_2.text = model.incharge_no

        val validity_insurance =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_insurance_validity)
        validity_insurance.text = model.insurance_validity


        val validity_road_tax =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_road_tax_validity)
        validity_road_tax.text = model.tax_validity


        val validity_pollution =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_pollution_validity)
        validity_pollution.text = model.poll_validity


        val validity_fitness =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_fitness_validity)
        validity_fitness.text = model.fitness_validity


        val validity_permit =
            requireView().findViewById<TextView>(R.id.tv_vehicle_detail_permit_validity)
        validity_permit.text = model.permit_validity


        val validity_dl = requireView().findViewById<TextView>(R.id.tv_vehicle_detail_dl_validity)
        validity_dl.text = model.dl_validity

        // One request manager serves all three loads. A null image field becomes the text "null"
        // inside the template, so that load fails and shows no_image.
        val glide = Glide.with(context!!)
        glide
            .load("$basePath${model.adharphoto}")
            .error(R.drawable.no_image)
            .into(requireView().findViewById<ImageView>(R.id.im_adhar_photo))

        glide
            .load("$basePath${model.driving_license}")
            .error(R.drawable.no_image)
            .into(requireView().findViewById<ImageView>(R.id.im_dl_photo))

        glide
            .load("$basePath${model.insurance}")
            .error(R.drawable.no_image)
            .into(requireView().findViewById<ImageView>(R.id.iv_insurance))

    }

}
