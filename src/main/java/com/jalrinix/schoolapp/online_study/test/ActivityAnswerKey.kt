package com.jalrinix.schoolapp.online_study.test

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerKeyListAdapter
import com.jalrinix.schoolapp.online_study.contract.AnsKeys
import com.jalrinix.schoolapp.utils.appColor
import com.jalrinix.schoolapp.utils.showLog

/**
 * Shows the answer key of a finished test, with the counts and the answer list read from the
 * launching intent.
 */
class ActivityAnswerKey : AppCompatActivity()
{
  override fun onCreate(savedInstanceState : Bundle?)
  {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_answer_key)

    setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    val appColor = appColor
    findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = window
      window?.statusBarColor = appColor
    }
    (findViewById<TextView>(R.id.app_title)).text = "Answer Key"

    val ansList = ArrayList<AnsKeys>()

    val intent = intent
    if(intent != null){
      // A missing count extra shows as 0.
      findViewById<TextView>(R.id.tv_number_correct).text = intent.getIntExtra("correct",0).toString()
      findViewById<TextView>(R.id.tv_number_wrong).text = intent.getIntExtra("wrong",0).toString()
      findViewById<TextView>(R.id.tv_number_skip).text = intent.getIntExtra("skip",0).toString()

      // A missing "data" list leaves ansList empty, so the full list and every filtered view show
      // nothing.
      ansList.addAll(intent.getParcelableArrayListExtra("data") ?: listOf())
    }

    ansList.forEach {
      showLog(context = this, msg = "ANS_KEYS-> $it")
    }

    // Starts with all answers. Each tab below swaps in a filtered copy, and ansList itself is
    // never changed.
    findViewById<RecyclerView>(R.id.rec_answer_key).adapter = AnswerKeyListAdapter(ansList)

    colorSelection()

    findViewById<LinearLayout>(R.id.lay_correct).setOnClickListener {
      findViewById<RecyclerView>(R.id.rec_answer_key).adapter = AnswerKeyListAdapter(ansList.filter {
        // Status "1" marks correct answers, "2" wrong and "3" skipped. These codes must match the
        // status values the AnsKeys data carries.
        it.status == "1"
      }.toMutableList())
    }

    findViewById<LinearLayout>(R.id.lay_wrong).setOnClickListener {
      findViewById<RecyclerView>(R.id.rec_answer_key).adapter = AnswerKeyListAdapter(ansList.filter {
        it.status == "2"
      }.toMutableList())
    }

    findViewById<LinearLayout>(R.id.lay_skipped).setOnClickListener {
      findViewById<RecyclerView>(R.id.rec_answer_key).adapter = AnswerKeyListAdapter(ansList.filter {
        it.status == "3"
      }.toMutableList())
    }
  }


  /**
   * Gives each of the three summary tabs its fixed colour and circle background.
   */
  private fun colorSelection(){
    findViewById<TextView>(R.id.tv_text_correct).setTextColor(resources.getColor(R.color.teal_500))
    findViewById<TextView>(R.id.tv_number_correct).setBackgroundResource(R.drawable.study_test_correct_circle_bg)

    findViewById<TextView>(R.id.tv_text_wrong).setTextColor(resources.getColor(R.color.red))
    findViewById<TextView>(R.id.tv_number_wrong).setBackgroundResource(R.drawable.study_test_wrong_circle_bg)

    findViewById<TextView>(R.id.tv_text_skip).setTextColor(resources.getColor(R.color.brown))
    findViewById<TextView>(R.id.tv_number_skip).setBackgroundResource(R.drawable.study_test_skip_circle_bg)
  }


  override fun onOptionsItemSelected(item : MenuItem) : Boolean
  {
    return when (item.itemId)
    {
      // The toolbar up arrow behaves like the system back key.
      android.R.id.home ->
      {
        onBackPressed()
        true
      }
      else -> false
    }
  }
}
