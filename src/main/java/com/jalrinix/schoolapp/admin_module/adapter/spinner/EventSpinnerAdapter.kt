package com.jalrinix.schoolapp.admin_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.ImageEventModel

/** Rows show the gallery event name; ActivityUploadImage compares the row's text with "Other". */
class EventSpinnerAdapter(context: Context, items: List<ImageEventModel>) : LabelSpinnerAdapter<ImageEventModel>(context, items, { it.eventName })
