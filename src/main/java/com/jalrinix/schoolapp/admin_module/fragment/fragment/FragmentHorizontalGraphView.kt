/*
 * Shows a horizontal graph and optional statistics text built from a GraphDataSuperModel passed in
 * the fragment arguments. createInstance stores the model under "data". onCreateView inflates the
 * binding, and onViewCreated then reads the model back and feeds it to the graph view and the text
 * view.
 */
package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrinix.schoolapp.databinding.FragmentHorizontalGraphViewBinding
import com.jalrinix.schoolapp.test.GraphDataSuperModel
import com.jalrinix.schoolapp.utils.isLegitString

class FragmentHorizontalGraphView : Fragment() {
    private lateinit var viewBinder: FragmentHorizontalGraphViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewBinder = FragmentHorizontalGraphViewBinding.inflate(inflater, container, false)

        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one createInstance writes. If the arguments or the model are
        // absent, the views stay as inflated.
        val incomingData = arguments?.getParcelable<GraphDataSuperModel>("data")
        incomingData?.let {
            viewBinder.hgvSchoolInfo.initiateGraph(it.graphData.toMutableList(), it.maxScaleValue)
            viewBinder.tvStudentStrengthDetail.text = it.statistics
            // The statistics text is removed from the layout (GONE, taking no space) whenever
            // isLegitString rejects it.
            viewBinder.tvStudentStrengthDetail.visibility =
                if (isLegitString(it.statistics)) View.VISIBLE else View.GONE
        }

    }

    companion object {
        fun createInstance(model: GraphDataSuperModel): FragmentHorizontalGraphView {
            val fragmentHorizontalGraph = FragmentHorizontalGraphView()
            val args = Bundle()
            args.putParcelable("data", model)
            fragmentHorizontalGraph.arguments = args
            return fragmentHorizontalGraph
        }
    }

}
