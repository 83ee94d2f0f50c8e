/*
 * Supplies an animated expandable list with six fixed workbook sections; each header comes from
 * string resources and each section has exactly one child view. Headers and child texts are paired
 * by group index, so both lists must keep the same length and order. Group views reuse convertView
 * and switch between an up and a down arrow according to the expand state. Child views are built
 * fresh on each call: groups 0 to 2 use dedicated layouts with diagrams, and the rest use a single
 * text view.
 */
package com.app.features.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.R
import com.app.features.util.AnimatedExpandableListView
import javax.inject.Inject

/**
 * The context supplies strings, the inflater service and drawables. It must be usable at
 * construction time, because the headers are read while the adapter is being built.
 */
class WorkbookInfoAdapter @Inject constructor(val context: Context) :
    AnimatedExpandableListView.AnimatedExpandableListAdapter() {

    private val headers = listOf(context.getString(R.string.workbook_title_1),
                                 context.getString(R.string.workbook_title_2),
                                 context.getString(R.string.workbook_title_3),
                                 context.getString(R.string.workbook_title_4),
                                 context.getString(R.string.workbook_title_5),
                                 context.getString(R.string.workbook_title_6))

    /**
     * This list is indexed by group position. Entries 0 to 2 are empty because getRealChildView
     * gives those groups their own layouts and never reads these texts, although getChild still
     * returns them.
     */
    private val children = listOf("",
                                  "",
                                  "",
                                  "Imagine the difficulties in your life as if they were knots: at the heart of the knot is the limiting decision and the surrounding threads are the negative emotions.  You’ve already started to unpick the threads by letting go of negative emotions.  Now, you’re ready to get to the nub of the problem, the limiting decisions.  \n\nLimiting decisions are strongly held beliefs that arise for good reason but are inherently untrue and unhelpful when we hold on to them long term.   If you were to put them in sentence form, some examples may be: “I’m not good enough” or “I’m not in control” or “I don’t trust anyone”, or they could be more specific to a particular problem, like “I can’t stop eating” or “I’m not motivated to exercise”.",
                                  "1. Each session lasts for 20 to 30 minutes. Try to listen to the recordings at least for the first time in the order in which they are presented. Start with Relax & Recharge, to ease yourself in gently before methodically working through the other tracks and finishing with Super Charge Your Self Esteem & Self Confidence. \n\n2. There is no hard and fast rule as to how many sessions you go through in one sitting, just be aware of how you’re feeling. Sometimes its good to do a lot in one go and sometimes its better to a couple of sessions and then leave it for a day or so before moving on. \n\n3. Complete the three sections of the workbook in as much detail as possible and return to it as frequently as possible. It will help you focus on your beliefs about the past and your dreams for the future - and it’s a great way to track your progress You can either complete the whole of this workbook prior to listening to the audio tracks – or you can fill in the relevant section before or after listening to each section. Your answers should be truthful. But don’t give too much thought to the process: answer as spontaneously as possible. \n\n4. Sometimes people are concerned about accessing the right memory. Trust that your unconscious mind will provide you with exactly the right scenario or sensation at the right time – and stay with that first thought or memory, even if it seems a little strange or even absurd. To be honest, it doesn’t matter whether the memory is real or not. What’s most important is that your brain has something to focus on which will allow you to gain the necessary insights to let go of the emotion or limiting decision/belief. \n\n5. Repeat the exercises on negative emotions and limiting beliefs until you can: \uf0b7 remember past events without feeling the old emotions \uf0b7 experience events which might have triggered unnecessary negative emotion, with calm, confidence and understanding.",
                                  "How do you experience the five most common negative emotions? This is an opportunity for you to explore which are the most damaging in your life – and how they affect you. Write down under each heading whether this particular negative emotion affects you on a regular basis. If so, what makes you feel this emotion? And what is it costing you? Fill in the first three questions of each section immediately before listening to the relevant track. The final question is best completed after you have experienced the corresponding hypnotherapy track.")

    override fun getGroup(groupPosition: Int) = headers[groupPosition]

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Shadowing the parameter lets the method inflate a header only when there is no recycled
        // view to reuse.
        var convertView = convertView

        if (convertView == null) {
            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_workbook_info_header, parent, false)
        }

        val header: TextView? = convertView?.findViewById(R.id.item_expandable_header)
        if (header != null) {
            header.text = headers[groupPosition]

            // The arrow sits on the right of the header text and is reset on every bind, since a
            // recycled view may still show the arrow from another group.
            if (isExpanded) {
                header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
            } else {
                header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
            }
        }

        // convertView is non-null at this point, either recycled or just inflated.
        return convertView!!
    }

    override fun getRealChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // convertView is not reused here, so every call inflates a new child layout. childPosition
        // and isLastChild do not affect the result, because each group has one child.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val childView: View

        // The first three groups use their own layouts, the rest show plain text
        when (groupPosition) {
            0 -> {
                childView = inflater.inflate(R.layout.workbook_info_hello, parent, false)
            }
            1 -> {
                childView = inflater.inflate(R.layout.workbook_how_it_works_1, parent, false)
                // Each diagram is set in code on an image view of the inflated layout. Groups 1
                // and 2 differ in their layout and in how many diagrams they show.
                val imageView = childView.findViewById<ImageView>(R.id.imageView3)
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagram_1))
            }
            2 -> {
                childView = inflater.inflate(R.layout.workbook_how_it_works_2, parent, false)

                val imageView = childView.findViewById<ImageView>(R.id.imageView)
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagram_2))
                val imageView2 = childView.findViewById<ImageView>(R.id.imageView2)
                imageView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagram_3))
            }
            else -> {
                childView = inflater.inflate(R.layout.item_workbook_info_child, parent, false)

                val child = childView.findViewById<TextView>(R.id.item_expandable_child)
                // Group positions reaching this branch are 3 to 5, since getGroupCount reports six
                // headers, so each one maps to a non-empty text.
                child.text = children[groupPosition]
            }
        }
        return childView
    }

    /**
     * For groups 0 to 2 this returns the empty string, not the content shown on screen, which
     * comes from the layouts.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = children[groupPosition]

    /**
     * Ids equal positions, and hasStableIds reports false, so the ids are not promised to follow
     * the same item across changes.
     */
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * This is always 0 in practice, because each group has exactly one child.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    /**
     * Every group, including those with custom layouts, has exactly one child view.
     */
    override fun getRealChildrenCount(groupPosition: Int) = 1

    override fun getGroupCount() = headers.size

    override fun hasStableIds() = false

    /**
     * Children cannot be selected, so taps on the text or diagram views are not treated as
     * selections.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false
}
