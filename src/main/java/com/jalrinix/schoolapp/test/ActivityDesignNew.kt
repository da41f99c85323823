/*
 * Plays the slide-up animation on three cards as soon as the screen's layout is set, so all three
 * animate together on entry.
 */
package com.jalrinix.schoolapp.test

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.card.MaterialCardView
import com.jalrinix.schoolapp.R

class ActivityDesignNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_design_new)

        val cardOne = findViewById<MaterialCardView>(R.id.mcv_design_1)
        // Each card loads its own Animation instance from the same resource rather than sharing
        // one object.
        cardOne.startAnimation(AnimationUtils.loadAnimation(this , R.anim.slide_up_animation))
        val cardTwo = findViewById<MaterialCardView>(R.id.mcv_design_2)
        cardTwo.startAnimation(AnimationUtils.loadAnimation(this , R.anim.slide_up_animation))
        val cardThree = findViewById<MaterialCardView>(R.id.mcv_design_3)
        cardThree.startAnimation(AnimationUtils.loadAnimation(this , R.anim.slide_up_animation))

    }

}
