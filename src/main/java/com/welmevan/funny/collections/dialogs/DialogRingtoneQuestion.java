/*
 * Arithmetic challenge dialog that shows a random sum and broadcasts an "UnlockItem" intent with
 * the user's answer. The intent carries SendFrom, isApproved (true only for the answer button) and
 * isCorrect (whether the typed number equals the sum). The answerPressed flag lets onDestroy send
 * a declined answer when no button or back press has already sent one.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmevan.funny.collections.R;
import com.welmevan.funny.collections.util.AppUtils;

import java.util.Random;

public class DialogRingtoneQuestion extends AppCompatActivity {

    protected TextView questionView;

    private boolean answerPressed = false;

    /**
     * Holds the correct sum for the current question; generateQuestion sets it and submitAnswer
     * reads it.
     */
    private int expectedResult = 0;

    /**
     * Each operand is in 0..49, so the sum is in 0..98. For a = 12 and b = 30 the text is "12 + 30
     * = " and expectedResult becomes 42.
     */
    private String generateQuestion() {
        Random random = new Random();
        int a = random.nextInt(50);
        int b = random.nextInt(50);

        this.expectedResult = a + b;
        AppUtils.logDebug("questionResult = " + this.expectedResult);

        return String.valueOf(a).concat(" + ").concat(String.valueOf(b)).concat(" = ");
    }

    /**
     * An empty or non-numeric answer makes parseInt throw. The exception is logged and isCorrect
     * stays false, but the broadcast is still sent.
     */
    protected void submitAnswer(Boolean answer) {
        boolean isCorrect = false;
        try {
            EditText txtAnswer = this.findViewById(R.id.answer);
            int userAnswer = Integer.parseInt(txtAnswer.getText().toString());
             isCorrect = this.expectedResult == userAnswer;

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        Intent intent = new Intent("UnlockItem");
        intent.putExtra("SendFrom", this.getClass().getSimpleName());
        intent.putExtra("isApproved", answer);
        intent.putExtra("isCorrect", isCorrect);
        this.getApplicationContext().sendBroadcast(intent);
        // Marking the answer as sent stops onDestroy from broadcasting a second time.
        this.answerPressed = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a decline, and the answer is sent before the default back handling runs.
        this.submitAnswer(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.dialog_question);
        setFinishOnTouchOutside(true);

        findViewById(R.id.btn_no).setOnClickListener(new AnswerClickListener());
        findViewById(R.id.answer_btn).setOnClickListener(new AnswerClickListener());

        this.questionView = this.findViewById(R.id.question_txt);
        this.questionView.setText(this.generateQuestion());
    }

    @Override
    protected void onDestroy() {
        if (!this.answerPressed) {
            submitAnswer(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.findViewById(R.id.answer) != null) {
            this.findViewById(R.id.answer).requestFocus();
        }
    }

    private class AnswerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The flag records here which button was hit, so the no button yields isApproved
            // false; submitAnswer then sets it to true regardless.
            answerPressed = v.getId() == R.id.answer_btn;
            submitAnswer(answerPressed);
        }

    }
}
