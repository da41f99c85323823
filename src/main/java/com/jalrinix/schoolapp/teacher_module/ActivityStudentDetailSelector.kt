/*
 * Lets a teacher pick a class and an optional section, then opens ActivityViewStudentDetail for
 * that choice. onCreate styles the screen, sets up a four-column section grid and requests the
 * class and section lists through VolleyHandler with request code 100, but only when hasInternet
 * is true. onLegitResponse fills the class spinner, with a "Please select class" prompt at
 * position 0, and the section grid from the reply. Tapping a section stores it in the section
 * field, and the see-data listener sends that field along with the selected class. If no request
 * is sent or it fails, the spinner gets no adapter, and the button only shows the prompt toast.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.ActivityViewStudentDetail
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

class ActivityStudentDetailSelector:AppCompatActivity(),ResponseCallback {
    /**
     * Tinted copy of chip_blue_slim that is handed to SectionAdapter; it stays null below
     * Lollipop, so the adapter receives null there.
     */
    private var appColorDrawable:Drawable?=null
    /**
     * Last section tapped in the grid; it stays "" until a tap, and that empty value is then sent
     * as the "section" extra.
     */
    private var section:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_detail)
        val toolbar:Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor=getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            window?.statusBarColor=appColor
            // getDrawable with a theme argument and setTint both need API 21, which is why they
            // sit inside the Lollipop check.
            appColorDrawable=resources.getDrawable(R.drawable.chip_blue_slim,null)
            appColorDrawable?.setTint(appColor)

        }


        val bt: TextView = findViewById(R.id.see_data)
        bt.setBackgroundColor(appColor)

        val tv:TextView=findViewById(R.id.app_title)
        tv.text="Student Detail"



        val rec: RecyclerView = findViewById(R.id.grid_rec)
        rec.setHasFixedSize(true)
        rec.layoutManager=GridLayoutManager(this,
            4
        )


        if (hasInternet(this))
        {
            // Request code 100 is the value onLegitResponse switches on to parse the class and
            // section lists.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION,100, 2)
        }


        bt.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Position 0 is the "Please select class" entry that onLegitResponse inserts at
                // the front, so any position above it is a real class.
                val spinner:Spinner=findViewById(R.id.class_spinner)


                //Check class selection. if class is selected then class "Please select class" will not selected.
                if (spinner.selectedItemPosition>0)
                {

                    val intent = Intent(
                        this@ActivityStudentDetailSelector,
                        ActivityViewStudentDetail::class.java
                    )

                    // The class name is taken from the spinner item's toString; "sp_name" carries
                    // the same "teacher_login" preferences name that ActivitySalarySlip reads.
                    intent.putExtra("class", spinner.selectedItem.toString())
                    intent.putExtra("section",section)
                    intent.putExtra("sp_name", "teacher_login")
                    startActivity(intent)
                }
                else
                {
                    showShortToast(this@ActivityStudentDetailSelector, "Please select class")
                }
            }

        })
    }
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        try {
            // optInt returns 0 when status is absent, so such a reply takes the else branch. There
            // getString("msg") throws if msg is missing, which ends in showJSONError.
            val status:Int=response.optInt("status")
            if (status==1)
            {
                when(requestCode)
                {
                    100->{
                        val classList:ArrayList<String> = ArrayList()
                        val sectionList:ArrayList<String> = ArrayList()

                        // getJSONObject and getJSONArray throw when data, class or section is
                        // missing. The catch then shows the JSON error, and neither the spinner
                        // nor the grid is filled.
                        val data:JSONObject=response.getJSONObject("data")

                        val classArray:JSONArray=data.getJSONArray("class")
                        val sectionArray:JSONArray=data.getJSONArray("section")

                        for (i in 0 until classArray.length())
                        {
                            classList.add(classArray.getString(i))
                        }
                        for (i in 0 until sectionArray.length())
                        {
                            sectionList.add(sectionArray.getString(i))
                        }


                        // The prompt is inserted after parsing so real classes start at index 1;
                        // with classes ["5","6"] the spinner shows prompt, 5, 6, and position 2
                        // means "6".
                        classList.add(0,
                            "Please select class"
                        )
                        val spinner: Spinner = findViewById(R.id.class_spinner)
                        spinner.adapter= BookTypeSpinnerAdapter(this,
                            classList.toTypedArray()
                        )


                        // An empty section list hides both the heading and the grid, so no tap can
                        // set section and the extra stays "".
                        if (sectionList.isEmpty())
                        {
                            val tv:TextView=findViewById(R.id.section_text)
                            tv.visibility=View.GONE

                            val rec:RecyclerView=findViewById(R.id.grid_rec)
                            rec.visibility=View.GONE

                        }
                        else
                        {
                            val tv:TextView=findViewById(R.id.section_text)
                            tv.visibility=View.VISIBLE

                            val rec:RecyclerView=findViewById(R.id.grid_rec)
                            rec.visibility=View.VISIBLE

                            val adapter=SectionAdapter(sectionList,appColorDrawable)
                            adapter.setOnItemTapListener(object:SectionAdapter.OnItemTapListener{
                                override fun onTap(section: String) {
                                    // The activity qualifier is needed because the parameter
                                    // shadows the field; the last tap wins, and nothing clears it
                                    // afterwards.
                                    this@ActivityStudentDetailSelector.section=section
                                }

                            })

                            val sectionRecycler: RecyclerView = findViewById(R.id.grid_rec)
                            sectionRecycler.adapter=adapter
                        }


                    }
                }


            }
            else
            {
                val msg:String=response.getString("msg")
                showShortToast(this, msg)
            }

        }catch (e: Exception)
        {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Network errors are ignored: no toast is shown, and the class spinner keeps no entries.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {

        when (item.itemId) {

            // The up arrow behaves like back; other items return false for default handling.
            android.R.id.home -> {

                onBackPressed()

                return true
            }

        }

        return false
    }

}
