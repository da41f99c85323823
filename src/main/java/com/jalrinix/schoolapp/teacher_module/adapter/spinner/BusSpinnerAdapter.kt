package com.jalrinix.schoolapp.teacher_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.model.BusDetailModel

/** Rows show the BusDetailModel's busName. */
class BusSpinnerAdapter(context: Context, items: List<BusDetailModel>) : LabelSpinnerAdapter<BusDetailModel>(context, items, { it.busName })
