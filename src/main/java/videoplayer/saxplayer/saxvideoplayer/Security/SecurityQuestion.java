/*
 * Lets the user pick a security question from a spinner and type an answer, then saves both and
 * sends the user to ChangePassword to draw a pattern. initViews binds the views, fills the spinner
 * from R.array.array_question and wires the buttons. Spinner callbacks keep selectedQuestion
 * current, and saveAnswer checks it and the answer before writing PrefKeys.SECURITY_QUESTION,
 * SECURITY_ANSWER and SECURITY_SET.
 */
package videoplayer.saxplayer.saxvideoplayer.Security;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import unnamed.PrefKeys;
import unnamed.PrefUtils;

import videoplayer.saxplayer.saxvideoplayer.R;

public class SecurityQuestion extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Text of the chosen question, or null while the hint entry or nothing has been picked.
     * saveAnswer refuses to save while it is null.
     */
    public String selectedQuestion;
    public TextInputEditText answerEdit;
    public ImageView backButton;
    public Button cancelButton;
    public Spinner questionSpinner;
    public Button submitButton;

    /**
     * The choice is only held here; saveAnswer stores it together with its answer, so opening the
     * screen or leaving it without an answer keeps the stored pair.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the string array from loadQuestions, so each item is a String.
        this.selectedQuestion = (String) parent.getItemAtPosition(position);
        // An item equal to the spinner hint text counts as no choice, so the hint can never be
        // saved as a question.
        if (this.selectedQuestion.equalsIgnoreCase(getResources().getString(R.string.spinner_hint))) {
            this.selectedQuestion = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void loadQuestions() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.array_question));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.questionSpinner.setAdapter(spinnerArrayAdapter);
    }

    public final void setupButtons() {
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecurityQuestion.this.saveAnswer();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecurityQuestion.this.finish();
            }
        });
    }

    public void saveAnswer() {
        if (this.selectedQuestion != null) {
            // Only emptiness is checked, so an answer made of spaces is accepted and stored
            // exactly as typed.
            if (this.answerEdit.getText().length() > 0) {
                PrefUtils.putString(getApplicationContext(), PrefKeys.SECURITY_QUESTION, this.selectedQuestion);
                PrefUtils.putString(getApplicationContext(), PrefKeys.SECURITY_ANSWER, this.answerEdit.getText().toString());
                Toast.makeText(getApplicationContext(), "Successfully set Security Question", Toast.LENGTH_LONG).show();
                // The flag is written last, after both values are stored, so it is set only once a
                // full question-and-answer pair exists.
                PrefUtils.putBoolean(getApplicationContext(), PrefKeys.SECURITY_SET, true);
                // Setting the question leads straight into drawing a pattern, and finish keeps
                // this screen off the back stack.
                Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }
            // Both failure paths show the same message, even when it is the question that is
            // missing.
            Toast.makeText(getApplicationContext(), "Enter security answer", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Enter security answer", Toast.LENGTH_LONG).show();
        }
    }

    public final void initViews() {
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
        this.questionSpinner = (Spinner) findViewById(R.id.spinner1);
        this.questionSpinner.setOnItemSelectedListener(this);
        TextView securityTxt = (TextView) findViewById(R.id.securitytxt_security_title);
        this.answerEdit = (TextInputEditText) findViewById(R.id.edt_answer);
        this.answerEdit.setTypeface(titleFont);
        this.answerEdit.setHint("Enter Your Answer");
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.backButton = (ImageView) findViewById(R.id.securityback);
        // loadQuestions needs questionSpinner and setupButtons needs both buttons, so both calls
        // run after the lookups above.
        loadQuestions();
        setupButtons();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecurityQuestion.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securityquestion);
        initViews();
    }
}
