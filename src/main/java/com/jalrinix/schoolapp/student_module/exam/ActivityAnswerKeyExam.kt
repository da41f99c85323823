package com.jalrinix.schoolapp.student_module.exam

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerKeyListAdapter
import com.jalrinix.schoolapp.online_study.contract.AnsKeys
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog
import kotlinx.android.synthetic.main.activity_answer_key.*

class ActivityAnswerKeyExam :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_key)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val backgroundColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(backgroundColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = backgroundColor
        }
        app_title.text = "Answer Key"
        // The full list is kept so the three filters below always start from every question, not
        // from the last filtered view.
        val ansList: MutableList<AnsKeys> = ArrayList()
        intent?.let {
            // Missing count extras fall back to 0 rather than leaving the layout's placeholder
            // text.
            findViewById<TextView>(R.id.tv_number_correct).text =
                it.getIntExtra("correct", 0).toString()
            findViewById<TextView>(R.id.tv_number_wrong).text =
                it.getIntExtra("wrong", 0).toString()
            findViewById<TextView>(R.id.tv_number_skip).text =
                it.getIntExtra("skip", 0).toString()
            // A missing "data" extra gives null, which orEmpty turns into an empty list so the
            // adapter still gets a list.
            val rawList = it.getParcelableArrayListExtra<AnsKeys>("data")
            ansList.addAll(rawList.orEmpty())
        }
        ansList.forEach {
            showLog(this,"ANS_KEYS-> $it")
        }
        // Each filter click swaps in a new adapter over a filtered copy; ansList itself is never
        // changed.
        rec_answer_key.adapter = AnswerKeyListAdapter(ansList)
        colorSelection()
        // Status "1" = correct, "2" = wrong, "3" = skipped
        lay_correct.setOnClickListener {
            rec_answer_key.adapter = AnswerKeyListAdapter(ansList.filter { it.status == "1" }.toMutableList())
        }
        lay_wrong.setOnClickListener {
            rec_answer_key.adapter = AnswerKeyListAdapter(ansList.filter { it.status == "2" }.toMutableList())
        }
        lay_skipped.setOnClickListener {
            rec_answer_key.adapter = AnswerKeyListAdapter(ansList.filter { it.status == "3" }.toMutableList())
        }
    }

    // Sets the fixed colours and circle backgrounds for the correct, wrong and skip counters.
    private fun colorSelection(){
        tv_text_correct.setTextColor(resources.getColor(R.color.teal_500))
        tv_number_correct.setBackgroundResource(R.drawable.study_test_correct_circle_bg)

        tv_text_wrong.setTextColor(resources.getColor(R.color.red))
        tv_number_wrong.setBackgroundResource(R.drawable.study_test_wrong_circle_bg)

        tv_text_skip.setTextColor(resources.getColor(R.color.brown))
        tv_number_skip.setBackgroundResource(R.drawable.study_test_skip_circle_bg)
    }

    // Only the toolbar's up arrow is handled here; every other item returns false.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return false
    }
}
