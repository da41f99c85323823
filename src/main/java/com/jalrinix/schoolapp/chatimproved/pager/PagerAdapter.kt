/*
 * Supplies the chat screen's ViewPager2 pages, choosing each page's fragment from its position and
 * the user type. "A" gets Teacher and Student pages. "S" gets Teacher, Admin and
 * ClassroomForStudent pages. "T" gets Student, Admin and ClassroomForTeacher pages. Every page
 * receives the same userType and UserCredentialModel through newInstance, and any other
 * combination falls back to an empty Fragment.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrinix.schoolapp.chatimproved.UserCredentialModel
import com.jalrinix.schoolapp.chatimproved.userfragment.AdminFragment
import com.jalrinix.schoolapp.chatimproved.userfragment.ClassroomForStudentFragment
import com.jalrinix.schoolapp.chatimproved.userfragment.ClassroomForTeacherFragment
import com.jalrinix.schoolapp.chatimproved.userfragment.StudentFragment
import com.jalrinix.schoolapp.chatimproved.userfragment.TeacherFragment

/**
 * The page count comes from the caller and is not checked against userType; for example, "A" with
 * itemCount 3 shows a blank third page.
 */
class PagerAdapter(
    fragmentActivity: FragmentActivity,
    private val userType: String,
    private val itemCount: Int,
    private val userCredentialModel: UserCredentialModel
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * FragmentStateAdapter calls this whenever it needs a page, and each call builds a new
     * fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return getFragmentToDisplay(position)
    }

    private fun getFragmentToDisplay(position: Int): Fragment {
        when (position) {
            0 -> {
                when (userType) {
                    "A" -> {
                        return TeacherFragment.newInstance(userType, userCredentialModel)
                    }
                    "S" -> {
                        return TeacherFragment.newInstance(userType, userCredentialModel)
                    }
                    "T" -> {
                        return StudentFragment.newInstance(userType, userCredentialModel)
                    }
                }
            }
            1 -> {
                when (userType) {
                    "A" -> {
                        return StudentFragment.newInstance(userType, userCredentialModel)
                    }
                    "S" -> {
                        return AdminFragment.newInstance(userType, userCredentialModel)
                    }
                    "T" -> {
                        return AdminFragment.newInstance(userType, userCredentialModel)
                    }
                }
            }
            2 -> {
                when (userType) {
                    "S" -> {
                        return ClassroomForStudentFragment.newInstance(userType, userCredentialModel)
                    }
                    "T" -> {
                        return ClassroomForTeacherFragment.newInstance(userType, userCredentialModel)
                    }
                }
            }
        }
        // Reached for positions above 2, for "A" at position 2, and for any user type other than
        // "A", "S" or "T".
        return Fragment()
    }


}
