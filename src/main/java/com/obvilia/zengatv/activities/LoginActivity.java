/*
 * Input goes from the two fields through checkValidation to login, which queues an asynchronous
 * request on the shared Retrofit client. The reply is handled in the callback, which either shows
 * a toast and leaves the screen open or stores the profile in SavePref. All three clickable views
 * share the one onClick switch.
 */
package com.obvilia.zengatv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.models.LoginModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.SavePref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Signs in with email and password. On success the user is saved where the other screens read it
 * and the screen closes, opening Home when no screen is left behind it; "forgot password" opens
 * FogotPasswordActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    TextView login_btn, tv_forgot_password;
    ImageView back_btn;
    EditText et_email, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    public void initViews() {
        // Sets the font on every TextView already in the inflated layout, so it has to run after
        // setContentView.
        new FontChangeCrawler(getAssets(), "lato_regular.ttf").replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        back_btn = findViewById(R.id.back_btn);
        login_btn = findViewById(R.id.login_btn);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        back_btn.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The request is sent only when both fields are non-empty; otherwise
                // checkValidation has already shown its toast.
                if (checkValidation())
                    login(et_email.getText().toString(), et_password.getText().toString());
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(this, FogotPasswordActivity.class));
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void login(String email, String password) {
        // A new service proxy is made on each login from the shared Retrofit instance, so the base
        // URL and Gson converter come from RetrofitClient.
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<LoginModel> call = apiService.login(email, password);
        call.enqueue(new retrofit2.Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                LoginModel user = response.body();
                // Four cases count as a refused login and show the same toast: a non-2xx status,
                // an empty body, a body carrying an error text, or a body without a uid.
                if (!response.isSuccessful() || user == null || user.getError() != null || user.getUid() == null) {
                    Toast.makeText(LoginActivity.this, "Invalid email or password", Toast.LENGTH_SHORT).show();
                    return;
                }
                SavePref savePref = new SavePref(LoginActivity.this);
                savePref.saveUserId(user.getUid());
                // Name, email and picture URL are passed on exactly as the reply gave them, null
                // included.
                savePref.saveUserName(user.getUsername());
                savePref.saveEmail(user.getEmail());
                savePref.savePicUrl(user.getPicurl());
                savePref.saveLogInVia(Constants.LOGIN_VIA_OBVILIA);
                savePref.saveIsLogin(true);
                // A sender that closed itself (Home behind an 18+ item) leaves no screen to return to.
                if (isTaskRoot())
                    startActivity(new Intent(LoginActivity.this, HomeScreenActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Reached when the call produced no usable HTTP reply, for example a dropped
                // connection or a body Gson could not parse; both show the connection toast.
                Log.e("tag", t + "");
                Toast.makeText(LoginActivity.this, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the email first, so an empty email hides an empty password. The comparison is with
     * the exact empty string, so a field holding only spaces passes.
     */
    private boolean checkValidation() {
        if (et_email.getText().toString().equals("")) {
            Toast.makeText(this, "Please fill your email", Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_password.getText().toString().equals("")) {
            Toast.makeText(this, "Please fill your password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
