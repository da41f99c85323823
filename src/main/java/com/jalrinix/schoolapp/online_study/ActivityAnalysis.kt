package com.jalrinix.schoolapp.online_study

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.pager.AnalysisAdapter
import kotlinx.android.synthetic.main.activity_analysis.*

/**
 * The student's test performance analysis, in two tabs (objective and subjective); both pages get
 * the "data" bundle (class_name, uid) the dashboard passes.
 */
class ActivityAnalysis : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analysis)
        // A missing "data" extra yields an empty bundle, so both pages still get a non-null
        // bundle, just without class_name or uid.
        val bundle = intent.getBundleExtra("data") ?: Bundle()
        pager_detail.adapter = AnalysisAdapter(supportFragmentManager, bundle)
        sliding_tabs_paper.setupWithViewPager(pager_detail)
    }
}
