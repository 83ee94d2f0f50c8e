/*
 * Shows a questionnaire one question per row, keeping two lists matched by index, questions[i]
 * with answers[i]. Either setter swaps in the caller's list and redraws everything.
 * onCreateViewHolder hooks each answer field once to its holder's writeAnswer, and
 * onBindViewHolder hands the question and the answer to the layout's data-binding variables.
 * Writes look up the holder's current position, so a recycled holder writes into the answer of the
 * row it now shows.
 */
package com.app.features.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app.BR
import com.app.databinding.ItemExerciseFiveAnswerBinding
import com.app.databinding.ItemExerciseJustTextBinding
import com.app.databinding.ItemExerciseOneAnswerBinding
import com.app.databinding.ItemExerciseRadioAnswerBinding
import com.app.databinding.ItemExerciseThreeAnswerBinding
import com.app.features.model.AnswerItem
import com.app.features.model.QuestionItem
import javax.inject.Inject

/**
 * One page per question, its layout chosen by QuestionItem.type: 1 radio answers, 2 one, 3 three
 * and 4 five text answers, any other type just the text. Edits are written straight into the
 * AnswerItem at the page's position, so the caller's list sees them.
 */
class ExerciseAdapter @Inject constructor() : RecyclerView.Adapter<ExerciseAdapter.ViewHolder>() {

    /**
     * The list is held by reference, so writeAnswer changes the caller's AnswerItem objects;
     * answers may be shorter than questions or empty.
     */
    private var questions: MutableList<QuestionItem> = ArrayList()
    private var answers: MutableList<AnswerItem> = ArrayList()

    fun setQuestions(questions: MutableList<QuestionItem>) {
        this.questions = questions
        notifyDataSetChanged()
    }

    fun setAnswers(answers: MutableList<AnswerItem>) {
        this.answers = answers
        notifyDataSetChanged()
    }

    /**
     * The question type doubles as the view type, so every type outside 1 to 4 shares the
     * plain-text holder.
     */
    override fun getItemViewType(position: Int) = questions[position].type

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            1 -> ItemExerciseRadioAnswerBinding.inflate(inflater, parent, false).let {
                // The list order fixes the mapping: rarely writes answer_1, sometimes answer_2 and
                // frequently answer_3.
                ViewHolder(it, listOf(it.exerciseRadioRarely, it.exerciseRadioSometimes, it.exerciseRadioFrequently))
            }
            2 -> ItemExerciseOneAnswerBinding.inflate(inflater, parent, false).let {
                ViewHolder(it, listOf(it.exercise1))
            }
            3 -> ItemExerciseThreeAnswerBinding.inflate(inflater, parent, false).let {
                ViewHolder(it, listOf(it.exercise1, it.exercise2, it.exercise3))
            }
            4 -> ItemExerciseFiveAnswerBinding.inflate(inflater, parent, false).let {
                ViewHolder(it, listOf(it.exercise1, it.exercise2, it.exercise3, it.exercise4, it.exercise5))
            }
            else -> ViewHolder(ItemExerciseJustTextBinding.inflate(inflater, parent, false), emptyList())
        }
        // Field K writes answer K+1; a radio answer is "true" or "false", and checking one unchecks
        // the others (a RadioGroup would uncheck a button that a rebind checks again).
        holder.fields.forEachIndexed { index, field ->
            if (field is CompoundButton)
                field.setOnCheckedChangeListener { _, isChecked ->
                    holder.writeAnswer(index, isChecked.toString())
                    // A button's listener fires only on a real change, so only the button that was
                    // checked before writes "false". For example, checking sometimes after rarely
                    // sets answer_2 to "true" and then answer_1 to "false".
                    if (isChecked) holder.fields.minus(field).forEach { (it as CompoundButton).isChecked = false }
                }
            else
                field.doAfterTextChanged { holder.writeAnswer(index, it?.toString().orEmpty()) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.setVariable(BR.questionItem, questions[position])
        // This is null when there is no answer at this index, and the layout then gets no
        // AnswerItem.
        holder.view.setVariable(BR.answerItem, answers.getOrNull(position))
    }

    inner class ViewHolder(val view: ViewDataBinding, val fields: List<TextView>) : RecyclerView.ViewHolder(view.root) {
        fun writeAnswer(index: Int, value: String) {
            // bindingAdapterPosition is -1 for a holder that is no longer bound, and getOrNull
            // then gives null, so the edit is dropped and not written to another row.
            val answer = answers.getOrNull(bindingAdapterPosition) ?: return
            // Index 4 and any index past it go to answer_5.
            when (index) {
                0 -> answer.answer_1 = value
                1 -> answer.answer_2 = value
                2 -> answer.answer_3 = value
                3 -> answer.answer_4 = value
                else -> answer.answer_5 = value
            }
        }
    }
}
