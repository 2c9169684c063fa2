/*
 * Lets a user request a password reset by email: the address is checked locally, then sent to the
 * server, and the reply is shown as a toast. A tap on the login button runs checkValidation and,
 * only if it passes, sendPassword, which makes an asynchronous Retrofit call whose callback reads
 * the first element of the returned list. The back button closes the screen.
 */
package com.obvilia.zengatv.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.models.RegisterModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class FogotPasswordActivity extends BaseActivity implements View.OnClickListener {

    TextView login_btn;
    ImageView back_btn;
    EditText et_user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgotpass);
        initViews();
    }

    @Override
    public void initViews() {
        // Applies the bundled font to every view under the content root, so setContentView must
        // already have run.
        new FontChangeCrawler(getAssets(),"lato_regular.ttf").replaceFonts((ViewGroup)this.findViewById(android.R.id.content));

        back_btn= findViewById(R.id.back_btn);
        login_btn = findViewById(R.id.login_btn);
        et_user_name = findViewById(R.id.et_user_name);

        back_btn.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        et_user_name.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.login_btn:
                // Validation shows its own toast on failure, so no request is sent and nothing
                // more is shown here.
                if (checkValidation())
                sendPassword(et_user_name.getText().toString());
                break;

            case R.id.back_btn:
                finish();
                break;
        }

    }

    private void sendPassword(String email) {

        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);

        Call<ArrayList<RegisterModel>> call = apiService.forgotpassword(email);

        // enqueue runs the request off the main thread and delivers callbacks on the main thread,
        // so these toasts can touch the UI.
        call.enqueue(new retrofit2.Callback<ArrayList<RegisterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<RegisterModel>> call, Response<ArrayList<RegisterModel>> response) {

                if (response.isSuccessful()) {

                    // A non-empty success value other than yes, compared ignoring case, leads to
                    // no toast at all.
                    if (!response.body().get(0).getSuccess().isEmpty()) {
                        if (response.body().get(0).getSuccess().equalsIgnoreCase("yes")) {
                            Toast.makeText(FogotPasswordActivity.this, "Password sent successfully to your registered email", Toast.LENGTH_SHORT).show();
                        }
                    } else if ("".equals(response.body().get(0).getSuccess()) && response.body().get(0).getError().equals("404")) {
                        // Shown only when success is empty and the error code is 404; any other
                        // error shows no message.
                        Toast.makeText(FogotPasswordActivity.this, "Email is not registered with Us", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<RegisterModel>> call, Throwable t) {

                Log.e("tag", t + "");
                Toast.makeText(FogotPasswordActivity.this, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }


    private boolean checkValidation() {
            if (et_user_name.getText().toString().equals("")) {
                Toast.makeText(this, "Please fill your email", Toast.LENGTH_SHORT).show();
                return false;
            } else if (isEmailValid(et_user_name.getText().toString()) == false) {
                Toast.makeText(this, "Please enter a valid email", Toast.LENGTH_SHORT).show();
                return false;
            }
        return true;
    }
    public static boolean isEmailValid(String email) {
        boolean isValid = false;
        // Requires word characters, dots or hyphens, an at sign, one or more labels each followed
        // by a dot, then two to four letters; CASE_INSENSITIVE lets the letter class accept lower
        // case too, so text with no dot after the at sign fails.
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
