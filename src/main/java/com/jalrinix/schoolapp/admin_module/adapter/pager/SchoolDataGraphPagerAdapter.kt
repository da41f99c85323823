/*
 * Builds one horizontal-graph fragment per ViewPager2 page and picks that page's data set from the
 * response model by index. Pages 0, 1 and 2 show the student strength, vehicle and route graphs.
 * Any other position gets an empty GraphDataSuperModel.
 */
package com.jalrinix.schoolapp.admin_module.adapter.pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrinix.schoolapp.admin_module.fragment.fragment.FragmentHorizontalGraphView
import com.jalrinix.schoolapp.test.GraphDataSuperModel
import com.jalrinix.schoolapp.test.HorizontalGraphDataResponseModel

class SchoolDataGraphPagerAdapter(fragmentActivity: FragmentActivity, private val dataModel:HorizontalGraphDataResponseModel) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): FragmentHorizontalGraphView {

        return FragmentHorizontalGraphView.createInstance(getDataByPosition(position))
    }
    private fun getDataByPosition(position: Int):GraphDataSuperModel {
        return when(position){
            0-> dataModel.studentStrength
            1-> dataModel.vehicleGraph
            2-> dataModel.routeGraph
            3-> dataModel.routeGraph
            else->GraphDataSuperModel(emptyList(), "", 0)
        }
    }
    /**
     * ViewPager2 only requests positions below this count, so createFragment sees 0 to 2 here.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
