/*
 * Compound view that inflates its own layout into this LinearLayout, then fills the label, the
 * icon and its own background from attributes set on the XML tag.
 */
package com.sc.insvideodownloader.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sc.insvideodownloader.R

class CustomButton(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet){

    private var text: TextView? = null
    private var icon: ImageView? = null

    init {
        inflate(context, R.layout.custom_button, this)
        text = findViewById(R.id.cb_tv)
        icon = findViewById(R.id.cb_iv)

        // Attributes left out of the XML come back null, which leaves the label empty, shows no
        // icon and clears the background.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomButton)
        text?.text = array.getString(R.styleable.CustomButton_text)
        icon?.setImageDrawable(array.getDrawable(R.styleable.CustomButton_image))
        background = array.getDrawable(R.styleable.CustomButton_background)
    }

}
