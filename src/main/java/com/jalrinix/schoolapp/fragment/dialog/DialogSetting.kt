/*
 * Shows three notification switches: alert, sound and vibrate. Each switch is tied to a boolean of
 * the same key in the private "setting" shared preferences. A key that was never saved reads as
 * true, so everything starts enabled. Each toggle is written at once with apply, which saves in
 * the background.
 */
package com.jalrinix.schoolapp.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import com.jalrinix.schoolapp.databinding.SettingsDialogBinding

// The notification settings (alert, sound, vibrate), kept in the "setting" prefs.
class DialogSetting : DialogFragment() {
    private lateinit var binding: SettingsDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit and set here, so it must not be read before onCreateView runs.
        binding = SettingsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.headerSetting.appTitleDialog.text = "Setting"
        binding.headerSetting.backButton.setOnClickListener { dismiss() }
        bind(binding.notificationAlertSwitch, "notification_alert")
        bind(binding.soundSwitch, "sound")
        bind(binding.vibrateSwitch, "vibrate")
    }

    private fun bind(switch: Switch, key: String) {
        val sp = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
        // A missing key reads as true, so a fresh install shows every switch on.
        switch.isChecked = sp.getBoolean(key, true)
        // The listener is attached after isChecked is set, so loading the stored state does not
        // write it back.
        switch.setOnCheckedChangeListener { _, isChecked -> sp.edit().putBoolean(key, isChecked).apply() }
    }
}
