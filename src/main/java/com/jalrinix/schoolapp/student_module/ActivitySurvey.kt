/*
 * Fills the survey form from the "login" preferences, checks the parent's answers in a fixed order
 * and posts them as form parameters. The first failing check shows a toast and nothing is sent.
 * Only when all checks pass and the device is online does the request go out, with code 100. The
 * server's reply comes back through ResponseCallback: its message is always shown, and the screen
 * closes only when status is 1.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.databinding.ActivitySurveyBinding
import com.jalrinix.schoolapp.utils.POST_SURVEY
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONObject

// The school's survey: student, class and guardian come from the login; the parent answers the
// questions and the form is posted.
class ActivitySurvey : AppCompatActivity(), ResponseCallback {
    private lateinit var binding: ActivitySurveyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        binding.tielStudentName.setText(sp.getString("name", ""))
        // Trimming gives "10" rather than "10 " when the stored section is empty.
        binding.tielClsName.setText("${sp.getString("class", "")} ${sp.getString("section", "")}".trim())
        binding.tvGuardianName.text = sp.getString("fname", "")
        binding.etPhone.setText(sp.getString("mobile", ""))
        binding.tvSurveySubmit.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            val satisfiedId = binding.rgIsSatisfied.checkedRadioButtonId
            val notSatisfied = binding.etNotSat.text.toString().trim()
            // Branches are tried from the top, so each tap reports only the first problem found.
            when {
                phone.length < 10 -> showShortToast(this, "Please enter a valid phone number")
                // checkedRadioButtonId is -1 when no button in the group is checked.
                satisfiedId == -1 -> showShortToast(this, "Please tell us whether you are satisfied")
                // A reason is required only when the "no" button is the checked one.
                satisfiedId == binding.rbSatNo.id && notSatisfied.isEmpty() ->
                    showShortToast(this, "Please tell us why you are not satisfied")
                !hasInternet(this) -> showInternetUnavailable(this)
                else -> {
                    val months = listOf(binding.rb1, binding.rb2, binding.rb3, binding.rb4, binding.rb5, binding.rb6)
                    // Position of the first checked month button plus one: rb3 checked gives 3,
                    // and none checked gives 0.
                    val month = months.indexOfFirst { it.isChecked } + 1
                    // is_satisfied is "1" only for the yes button, and hrd is "1" only when its
                    // yes button is checked.
                    val params = mutableMapOf(
                        "idno" to (sp.getString("idno", "") ?: ""),
                        "session" to (sp.getString("session", "") ?: ""),
                        "name" to binding.tielStudentName.text.toString(),
                        "class" to binding.tielClsName.text.toString(),
                        "guardian" to binding.tvGuardianName.text.toString(),
                        "phone" to phone,
                        "is_satisfied" to if (satisfiedId == binding.rbSatYes.id) "1" else "0",
                        "not_satisfied" to notSatisfied,
                        "hrd" to if (binding.rbHrdYes.isChecked) "1" else "0",
                        "send_month" to month.toString(),
                        "suggestion" to binding.etSugg.text.toString().trim())
                    VolleyHandler.addRequestWithPostParam(this, POST_SURVEY, 100, params)
                }
            }
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            val obj = JSONObject(response)
            showShortToast(this, obj.optString("msg"))
            // A missing status reads as 0, so the screen stays open.
            if (obj.optInt("status") == 1) finish()
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached when the reply is not a JSON object.
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
    }
}
