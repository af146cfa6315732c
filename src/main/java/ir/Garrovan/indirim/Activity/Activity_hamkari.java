/*
 * Collects a cooperation request form of name, family name, phone, job and notes. The send button
 * first checks that no field is empty, then joins the first and family names with a space,
 * encrypts each of the four resulting values with AESCrypt under one fixed password and passes
 * them to Insert_Hamkari to send. If encryption throws, the stack trace is printed and nothing is
 * sent.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.scottyab.aescrypt.AESCrypt;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.Server.Insert_Hamkari;

import java.security.GeneralSecurityException;

public class Activity_hamkari extends AppCompatActivity {
    EditText edittext_name;
    EditText edittext_family;
    EditText edittext_phone;
    EditText edittext_kar;
    EditText edittext_tozihat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamkari);

        edittext_name = findViewById(R.id.edittext_name);
        edittext_family = findViewById(R.id.edittext_family);
        edittext_phone = findViewById(R.id.edittext_phone);
        edittext_kar = findViewById(R.id.edittext_kar);
        edittext_tozihat = findViewById(R.id.edittext_tozihat);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void btn_send_hamkari(View view) {
        // All five fields are required; the array order is the order in which an empty field is
        // reported.
        if (validate(new EditText[]{edittext_name, edittext_family, edittext_phone, edittext_kar, edittext_tozihat})) {

            String name = edittext_name.getText().toString() + " " + edittext_family.getText().toString();
            String phone = edittext_phone.getText().toString();
            String kar = edittext_kar.getText().toString();
            String tozihat = edittext_tozihat.getText().toString();

            // Each value is encrypted separately, so the four ciphertexts travel as independent
            // strings.
            try {
                new Insert_Hamkari(this,
                        AESCrypt.encrypt("bW9qdGFiYQ==", name),
                        AESCrypt.encrypt("bW9qdGFiYQ==", phone),
                        AESCrypt.encrypt("bW9qdGFiYQ==", kar),
                        AESCrypt.encrypt("bW9qdGFiYQ==", tozihat))
                        .Insert_hamkar();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stops at the first empty field and marks only that one with an error, so the user fixes
     * fields one at a time; a field holding only spaces counts as filled because the text is not
     * trimmed.
     */
    private boolean validate(EditText[] fields) {
        for (int i = 0; i < fields.length; i++) {
            EditText currentField = fields[i];
            if (currentField.getText().toString().length() <= 0) {
                currentField.setError("لطفا این فیلد را پرکنید");
                return false;
            }
        }
        return true;
    }
}
