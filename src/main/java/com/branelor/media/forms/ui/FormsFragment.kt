package com.branelor.media.forms.ui

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import formsbinding.FragmentFormsBinding
import kotlinx.coroutines.launch
import app.login.dialogs.resolveThemeColor as colorFromAttr
import viewmodel.FormsViewModel

@AndroidEntryPoint
class FormsFragment : Hilt_FormsFragment() {

    var binding: FragmentFormsBinding? = null
    val viewModel: FormsViewModel by viewModels()
    lateinit var submitButton: MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentFormsBinding.inflate(layoutInflater, container, false).let {
        binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            viewModel.title.observe(viewLifecycleOwner) { title ->
                binding?.tvTitle?.text = title
            }

            viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
                animateOverlay(isLoading)
            }

            // Collection is tied to the view lifecycle scope, so it stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.canSubmit.collect { canSubmit ->
                    btnSubmit.isEnabled = canSubmit
                }
            }

            viewModel.submitted.observe(viewLifecycleOwner) {
                // Form views are cleared before navigating back once submission is reported.
                formContent.removeAllViews()
                findNavController().navigateUp()
            }
        }
    }

    //Animate opacity Messages
    fun animateOverlay(show: Boolean) {
        val animatorSet = AnimatorSet()
        // Showing takes 300 ms and hiding 250 ms; the set's duration also applies to both child
        // animators.
        animatorSet.duration = if (show) 300 else 250

        animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) {
                binding?.run {
                    progressOverlay.visibility = View.VISIBLE
                }
            }
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The overlay is hidden only after a hide animation ends, so it stays visible
                // while fading out.
                if (!show) {
                    binding?.run {
                        progressOverlay.visibility = View.GONE
                    }
                }
            }
        })

        val context = requireContext()
        val backgroundColor = context.colorFromAttr(android.R.attr.colorBackground)
        // Alpha 230 keeps the overlay mostly opaque in the theme background colour; start and end
        // are the same colour.
        val startColor = Color.argb(230, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
        val endColor = Color.argb(230, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))

        val colorAnimator = ValueAnimator().apply {
            // Showing fades from transparent to the overlay colour; hiding runs the reverse.
            setIntValues(
                if (show) Color.TRANSPARENT else startColor,
                if (show) endColor else Color.TRANSPARENT
            )
            setEvaluator(ArgbEvaluator())
            addUpdateListener { animator ->
                binding?.run {
                    progressOverlay.setBackgroundColor(animator.animatedValue as Int)
                }
            }
        }

        val buttonAlphaAnimator = AnimatorSet().apply {
            // The submit button fades out while loading shows and fades in when it hides, over the
            // same duration as the overlay.
            play(ObjectAnimator.ofFloat(binding?.btnSubmit, View.ALPHA, if (show) 1f else 0f, if (show) 0f else 1f))
        }

        animatorSet.playTogether(colorAnimator, buttonAlphaAnimator)

        animatorSet.start()
    }

}
