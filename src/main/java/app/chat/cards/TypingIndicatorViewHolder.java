/*
 * Shows a typing indicator of three dots that pulse one after another in an endless loop. The
 * constructor gives the dots one shared oval drawable and, when a theme attribute resolves to 1,
 * sets a capitalized typing label. Each bind builds a fresh animator set after stopping any
 * running one, and a listener restarts it on every end unless it was cancelled.
 * stopTypingAnimation cancels the loop and resets the dots to normal size; it needs bind to have
 * created the animator first.
 */
package app.chat.cards;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;

import app.articles.ThemeUtils;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import chat.model.ChatRecord;

public final class TypingIndicatorViewHolder extends BotMessageViewHolder{
    public TextView typingTextView;
    public View circle1View;
    public View circle2View;
    public View circle3View;
    public AnimatorSet typingAnimator;

    public TypingIndicatorViewHolder(View view, boolean isSender) {
        super(view, isSender);
        circle1View = view.findViewById(ViewIds.siq_typing_circle1);
        circle2View = view.findViewById(ViewIds.siq_typing_circle2);
        circle3View = view.findViewById(ViewIds.siq_typing_circle3);
        int colorValue = ThemeUtils.resolveThemeColor(circle1View.getContext(), android.R.attr.textColorTertiary);

        // One drawable instance backs all three dots, so any change to it shows on every dot.
        GradientDrawable colorDrawable = ThemeUtils.createOvalDrawable(colorValue);

        circle1View.setBackground(colorDrawable);
        circle2View.setBackground(colorDrawable);
        circle3View.setBackground(colorDrawable);
        Context cont = circle1View.getContext();
        TypedValue typedValue = new TypedValue();
        Resources.Theme themeData = cont.getTheme();
        themeData.resolveAttribute(ColorRes.siq_chat_message_typingIndicator_style, typedValue, true);
        if (typedValue.data == 1) {
            typingTextView = view.findViewById(ViewIds.siq_typing_text);
            String typingText = typingTextView.getContext().getResources().getString(StringRes.livechat_message_typingindicator);
            // The first character is upper-cased and the rest kept; an empty label would make
            // substring(0, 1) throw.
            typingText = typingText.substring(0, 1).toUpperCase() + typingText.substring(1);
            typingTextView.setText(typingText);
        }
    }

    @Override
    public final void bind(SalesIQChat salesIQChat, ChatRecord chatRecord, boolean z) {
        super.bind(salesIQChat, chatRecord, z);
        // A running loop is stopped before the field is replaced, so rebinding does not leave an
        // old animator driving the same dots.
        if (this.typingAnimator != null && this.typingAnimator.isRunning()) {
            stopTypingAnimation();
        }
        ObjectAnimator animator11 = ObjectAnimator.ofFloat(this.circle1View, "scaleX", new float[]{1.0f, 1.6f, 1.0f});
        ObjectAnimator animator12 = ObjectAnimator.ofFloat(this.circle1View, "scaleY", new float[]{1.0f, 1.6f, 1.0f});
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(new Animator[]{animator11, animator12});

        ObjectAnimator animator21 = ObjectAnimator.ofFloat(this.circle2View, "scaleX", new float[]{1.0f, 1.6f, 1.0f});
        ObjectAnimator animator22 = ObjectAnimator.ofFloat(this.circle2View, "scaleY", new float[]{1.0f, 1.6f, 1.0f});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(new Animator[]{animator21, animator22});
        animatorSet2.setStartDelay(250);

        ObjectAnimator animator31 = ObjectAnimator.ofFloat(this.circle3View, "scaleX", new float[]{1.0f, 1.6f, 1.0f});
        ObjectAnimator animator32 = ObjectAnimator.ofFloat(this.circle3View, "scaleY", new float[]{1.0f, 1.6f, 1.0f});
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(new Animator[]{animator31, animator32});
        animatorSet3.setStartDelay(500);

        this.typingAnimator = new AnimatorSet();

        // Timing example: setDuration(500) below applies to every child, so each dot grows to 1.6x
        // and back in 500ms. With start delays of 0, 250 and 500ms, the dots peak at 250, 500 and
        // 750ms, and one cycle ends at 1000ms.
        this.typingAnimator.playTogether(new Animator[]{animatorSet1, animatorSet2, animatorSet3});

        this.typingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.typingAnimator.setDuration(500);
        // The listener restarts the whole set each time it ends, which gives the endless loop.
        this.typingAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!cancelled) {
                    animator.start();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // cancel() reports cancel before end, so this flag stops onAnimationEnd from
                // restarting a cancelled loop; onAnimationStart clears it so a later start loops
                // again.
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        this.typingAnimator.start();
    }

    public final void stopTypingAnimation() {
        this.typingAnimator.cancel();
        // Cancelling leaves the dots at whatever scale they reached, so each is reset to 1.0 on
        // both axes.
        this.circle1View.setScaleX(1.0f);
        this.circle1View.setScaleY(1.0f);
        this.circle2View.setScaleX(1.0f);
        this.circle2View.setScaleY(1.0f);
        this.circle3View.setScaleX(1.0f);
        this.circle3View.setScaleY(1.0f);
    }
}
