package com.jalrinix.schoolapp.admin_module.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.adapter.spinner.LabelSpinnerAdapter
import com.jalrinix.schoolapp.test.InventoryItemModel

/** Rows show the inventory item name. */
class InventorySpinnerAdapter(context: Context, items: List<InventoryItemModel>) : LabelSpinnerAdapter<InventoryItemModel>(context, items, { it.name })
