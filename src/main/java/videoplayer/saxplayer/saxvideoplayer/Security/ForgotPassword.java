/*
 * Allows a pattern reset through the stored security question. The saved question is shown, and
 * the typed answer is checked against the saved answer before ChangePassword is opened.
 */
package videoplayer.saxplayer.saxvideoplayer.Security;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import unnamed.PrefKeys;
import unnamed.PrefUtils;

import videoplayer.saxplayer.saxvideoplayer.R;

public class ForgotPassword extends AppCompatActivity {
    public ImageView backButton;
    public Button cancelButton, submitButton;
    public TextInputEditText answerEdit;
    public EditText questionEdit;

    public final void setupSubmit() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match ignores case, so "Blue" and "blue" both pass. Any other text,
                // including an empty field when an answer is stored, only shows a toast and keeps
                // the screen open.
                if (answerEdit.getText().toString().equalsIgnoreCase(PrefUtils.getString(getApplicationContext(), PrefKeys.SECURITY_ANSWER))) {
                    Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
                    // This screen finishes after launching, so Back from ChangePassword does not
                    // return to the question.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else
                    Toast.makeText(getApplicationContext(), "Enter correct answer", Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void initViews() {

        backButton = findViewById(R.id.back);
        // The same asset font is applied to both the question field and the answer field.
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");

        questionEdit = findViewById(R.id.edt_question);
        questionEdit.setTypeface(titleFont);
        // The question comes straight from preferences, where SecurityQuestion.saveAnswer writes
        // it.
        questionEdit.setText(PrefUtils.getString(getApplicationContext(), PrefKeys.SECURITY_QUESTION));
        answerEdit = findViewById(R.id.forgetedt_answer);
        answerEdit.setTypeface(titleFont);
        submitButton = (Button) findViewById(R.id.forgatbtn_submit);
        cancelButton = (Button) findViewById(R.id.forgatbtn_cancel);
        // setupSubmit reads submitButton and answerEdit, so it must run after both are looked up.
        setupSubmit();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgotPassword.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.forgotpassword);
        initViews();
    }

}
