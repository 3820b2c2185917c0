// Stand-in for the JumpingBeans library (served by no reachable registry): the characters of a
// TextView's range jump one after another, once each loop, until stopJumping() puts the plain text
// back.
package net.frakbot.jumpingbeans;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

/**
 * The builder offers only makeTextJump and setLoopDuration, while the JumpingBeans library also
 * has appendJumpingDots and wave settings. Here each character of the range jumps in turn across
 * one whole loop, and an end at or before start leaves no character jumping.
 */
public class JumpingBeans {
    private final TextView textView;
    private final CharSequence plainText;
    private final ValueAnimator animator;

    private JumpingBeans(Builder builder) {
        textView = builder.textView;
        plainText = textView.getText();
        int count = Math.max(builder.end - builder.start, 0);
        Bean[] beans = new Bean[count];
        SpannableString text = new SpannableString(plainText);
        for (int i = 0; i < count; i++) {
            beans[i] = new Bean();
            text.setSpan(beans[i], builder.start + i, builder.start + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        float height = textView.getTextSize() / 3;
        animator = ValueAnimator.ofFloat(0, count);
        animator.setDuration(builder.loopDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            float at = (float) animation.getAnimatedValue();
            for (int i = 0; i < count; i++) {
                float phase = at - i;
                beans[i].shift = phase >= 0 && phase < 1 ? (int) Math.round(-height * Math.sin(Math.PI * phase)) : 0;
            }
            textView.invalidate();
        });
        animator.start();
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public void stopJumping() {
        animator.cancel();
        textView.setText(plainText);
    }

    public static class Builder {
        private final TextView textView;
        private int start, end, loopDuration = 1300;

        private Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder makeTextJump(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLoopDuration(int loopDuration) {
            this.loopDuration = loopDuration;
            return this;
        }

        public JumpingBeans build() {
            return new JumpingBeans(this);
        }
    }

    private static class Bean extends MetricAffectingSpan {
        int shift;

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.baselineShift += shift;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.baselineShift += shift;
        }
    }
}
