/*
 * Supplies a two-page pager whose pages are an objective and a subjective analysis fragment, both
 * given the bundle passed to the constructor, along with tab titles for each page.
 */
package com.jalrinix.schoolapp.online_study.adapter.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrinix.schoolapp.online_study.fragment.FragmentObjectiveAnalysis
import com.jalrinix.schoolapp.online_study.fragment.FragmentSubjectiveAnalysis

class AnalysisAdapter(fragmentManager: FragmentManager,private val bundle: Bundle) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Titles follow the same order as getItem, and any position past 1 gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "Objective"
            }
            1 -> {
                "Subjective"
            }
            else -> {
             ""
            }

        }
    }
    override fun getCount(): Int {
      return  2
    }
    override fun getItem(position: Int): Fragment {

        // Position 0 gives the objective fragment and every other position gives the subjective
        // one.
        val fragment  = if (position==0){
             FragmentObjectiveAnalysis()
        }else{
             FragmentSubjectiveAnalysis()
        }
        // Both fragments receive the same Bundle instance as their arguments.
        fragment .arguments = bundle

        return fragment
    }


}
