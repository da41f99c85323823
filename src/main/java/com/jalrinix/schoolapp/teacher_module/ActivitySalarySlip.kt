/*
 * Lets a logged-in teacher pick a month and open that month's salary slip in whatever app handles
 * a web link. onCreate tints the toolbar, status bar and button with the app color and fills the
 * month spinner from the month_name string array. It also reads the teacher's idno and session
 * once from the "teacher_login" preferences. The click listener then builds a query URL from those
 * two values and the spinner position.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.WEB_TEACHER_SALARY_SLIP
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showShortToast

class ActivitySalarySlip:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salary_slip)
        val toolbar:Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor=getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor=appColor

        val bt: Button = findViewById(R.id.bt_download_salary_slip)
        bt.setBackgroundColor(appColor)

        val tv:TextView=findViewById(R.id.app_title)
        tv.text="Salary Slip"


        val spinner: Spinner = findViewById(R.id.spinner_salary_month)
        val monthArray:Array<String> = resources.getStringArray(R.array.month_name)
        spinner.adapter= BookTypeSpinnerAdapter(this,
            monthArray
        )


        val sp=getSharedPreferences("teacher_login",
            Context.MODE_PRIVATE
        )
        // A missing key, or a null preferences object, gives an empty string, so the URL is still
        // built but then carries an empty idno or session parameter.
        val idno:String= sp?.getString("idno", "")?: ""
        val session:String=sp?.getString("session","")?: ""

        bt.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                val selected: Boolean = isSelectionNotEmpty(spinner)
                if (selected)
                {
                    // The month parameter is the zero-based position in month_name, not a calendar
                    // month number: picking the third entry sends month=2.
                    val slipNo:Int=spinner.selectedItemPosition
                    // With idno "T7" and session "S1" and the third month selected, the query part
                    // is "?idno=T7&month=2&session=S1".
                    val url:String=WEB_TEACHER_SALARY_SLIP+"?idno="+idno+"&month="+slipNo+"&session="+session
                    safeDebugLog(url)
                    // ACTION_VIEW hands the URL to another app registered for it, so the slip is
                    // not shown inside this activity.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                else
                {
                    showShortToast(this@ActivitySalarySlip, "Please select month")
                }


            }

        })



    }

    /**
     * The toolbar's up arrow acts like the back button; any other item returns false so default
     * menu handling still runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }

        }
        return false
    }

}
