/*
 * Hosts a chat list RecyclerView in a fragment, attaching a ChatListAdapter and an item margin
 * decoration once the view exists. The view binding is held only between onViewCreated and
 * onDestroyView, because the fragment can outlive its view. The Int.dp extension adds 0.5 before
 * truncating: 10 at density 2.75 gives 27.5 + 0.5, which becomes 28.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.FragmentDemoChatBinding

class DemoObjectFragment : Fragment(R.layout.fragment_demo_chat) {
    /**
     * Null whenever no view exists, so every access uses a safe call.
     */
    private var fragmentDemoChatBinding: FragmentDemoChatBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentDemoChatBinding = FragmentDemoChatBinding.bind(view)
        fragmentDemoChatBinding?.recChat?.adapter = ChatListAdapter(R.drawable.no_image)
        fragmentDemoChatBinding?.recChat?.addItemDecoration(
            RecyclerViewItemMargin(
                10,
                20
            )
        )

    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops referencing the destroyed view hierarchy.
        fragmentDemoChatBinding = null
        super.onDestroyView()
    }

    // converts dp to pixels, rounded to nearest
    val Int.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    companion object {
        const val ARG_OBJECT = "object"
    }
}
