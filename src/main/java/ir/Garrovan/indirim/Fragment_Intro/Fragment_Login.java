/*
 * Collects a name and phone number, then a verification code, on two panels that slide into each
 * other. The login button Base64-encodes the name and phone, passes them to Register and leaves
 * the loading dialog up. The public anim_login then switches to the code panel and dismisses that
 * dialog. The sign button encodes the phone, code and name and posts the phone and code to the
 * server. A "done" reply saves the encoded phone and name to Activity_Intro's preferences, opens
 * city selection and finishes the host activity.
 */
package ir.Garrovan.indirim.Fragment_Intro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.poovam.pinedittextfield.SquarePinField;

import ir.Garrovan.indirim.Activity.Activity_Ghavanin;
import ir.Garrovan.indirim.Activity.Activity_Ghavanin_Pardakht;
import ir.Garrovan.indirim.Activity.Activity_Harim_Khososi;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Select_City;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.Server.Register;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Login extends Fragment {

    /**
     * Set in each onCreateView and never cleared here, so getInstance returns the most recently
     * created fragment.
     */
    private static Fragment_Login instance;
    private Button btn_login, btn_sign;

    LinearLayout layout_login,layout_code;
    EditText editText_name,editText_phone;
    TextView txtGhavanin,txtGhavaninPardakhti;
    Animation slid_out_left, slide_right;
    Animation slide_out_right, slide_left;
    private SquarePinField squareField;
    TextView change_number,txtHarim;
    /**
     * A non-cancelable overlay shared by both buttons. Every path that shows it needs a matching
     * dismiss, either in anim_login or in Login's callbacks.
     */
    public Dialog dialog_loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        instance = this;

        dialog_loading = new Dialog(getActivity(), R.style.NewDialog);
        dialog_loading.setCancelable(false);
        dialog_loading.setContentView(R.layout.loading);

        btn_login = view.findViewById(R.id.btn_login);
        btn_sign = view.findViewById(R.id.btn_sign);

        layout_code = view.findViewById(R.id.layout_code);
        layout_login = view.findViewById(R.id.layout_login);

        editText_name = view.findViewById(R.id.name_user);
        editText_phone = view.findViewById(R.id.phone_user);

        squareField = view.findViewById(R.id.squareField);

        change_number = view.findViewById(R.id.change_number);

        txtHarim = view.findViewById(R.id.txtHarim);
        txtGhavanin = view.findViewById(R.id.txtGhavanin);
        txtGhavaninPardakhti = view.findViewById(R.id.txtGhavaninPardakhti);
        txtHarim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Activity_Harim_Khososi.class);
                startActivity(intent);
            }
        });
        txtGhavanin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Activity_Ghavanin.class);
                startActivity(intent);
            }
        });
        txtGhavaninPardakhti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Activity_Ghavanin_Pardakht.class);
                startActivity(intent);
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name needs at least one character and the phone at least two. length()
                // counts raw characters, so a name made only of spaces passes. The error text asks
                // the user to fill in the field.
                if (editText_name.length()>0){

                    if (editText_phone.length()>1){
                       dialog_loading.show();

                        String encode_name = Base64.encodeToString(editText_name.getText().toString().getBytes(), Base64.DEFAULT);
                        // Whitespace is stripped before encoding, so "12 34" becomes the Base64 of
                        // "1234": "MTIzNA==" plus the newline that Base64.DEFAULT appends.
                        // Trimming encode_phone drops that newline, but encode_name keeps its own.
                        String encode_phone = Base64.encodeToString(editText_phone.getText().toString().trim().replaceAll("\\s+"
                                ,"").getBytes(), Base64.DEFAULT);

                        // Register takes over from here, and this fragment does not dismiss the
                        // loading dialog on this path.
                        Register register = new Register(getActivity(),encode_name,encode_phone.trim());
                        register.regiter();
                    }else {
                        editText_phone.setError("لطفا این فیلد را پر کنید");
                    }

                }else {
                    editText_name.setError("لطفا این فیلد را پر کنید");
                }
            }
        });

        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pin field must hold at least four characters before the request goes out.
                if (squareField.length() > 3){
                    dialog_loading.show();
                    // The phone is normalised and encoded the same way as in the login button. It
                    // yields the string passed to Register, provided the field has not been edited
                    // since.
                    String phone = editText_phone.getText().toString().trim().replaceAll("\\s+","");
                    phone = Base64.encodeToString(phone.getBytes(), Base64.DEFAULT);
                    String code = squareField.getText().toString();
                    // The code and name are not trimmed after encoding, so both keep the trailing
                    // newline from Base64.DEFAULT; only the phone is trimmed when Login is called.
                    code = Base64.encodeToString(code.getBytes(), Base64.DEFAULT);
                    String name = editText_name.getText().toString();
                    name = Base64.encodeToString(name.getBytes(), Base64.DEFAULT);

                    Login(phone.trim(),code,name);

                }else {
                    Toast.makeText(getActivity(), "کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();

                }
            }
        });

        change_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses anim_login: the name and phone panel slides in from the left while the
                // code panel slides out to the right. The entered phone stays in its field.
                slide_out_right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
                slide_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);

                layout_login.setVisibility(View.VISIBLE);
                layout_code.setVisibility(View.GONE);

                layout_login.setAnimation(slide_left);
                layout_code.setAnimation(slide_out_right);

            }
        });


        return view;
    }

    public static Fragment_Login getInstance(){return instance;}

    /**
     * The name is not sent to the server; it is carried here only to be saved on success.
     */
    private void Login(String phone,String code,String name) {

               ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<Responce_Server> responce_serverCall = apiInterface.login(phone,code);

               responce_serverCall.enqueue(new Callback<Responce_Server>() {
                   @Override
                   public void onResponse(Call<Responce_Server> call, Response<Responce_Server> response) {
                       if (response.isSuccessful()) {

                           String msg = response.body().getMsg();

                           // Only the exact reply "done" counts as success. Any other message is
                           // treated as a wrong or expired code, which is what the toast says.
                           if (msg.equals("done")){
                               startActivity(new Intent(getActivity(), Activity_Select_City.class));

                               // Depends on Activity_Intro.sp_login having been set before this
                               // callback runs. The stored phone and name are the Base64 forms,
                               // not the raw text.
                               Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
                               Activity_Intro.editor_login.putString("user_login", ApiClient.equals_sp);
                               Activity_Intro.editor_login.putString("user_number", phone);
                               Activity_Intro.editor_login.putString("name_user", name);
                               Activity_Intro.editor_login.apply();

                               // Finishing the host activity after starting city selection keeps
                               // Back from returning to these screens.
                               getActivity().finish();
                           }else {

                               Toast.makeText(getActivity(), "کد تأیید نامعتبر است. ممکن است که منقضی شده باشد", Toast.LENGTH_SHORT).show();

                           }
                           // Dismissed on both the success path and the rejected-code path; HTTP
                           // errors and network failures dismiss it in onFailure instead.
                           dialog_loading.dismiss();

                       } else {
                           onFailure(call, new Throwable(response.message()));
                       }
                   }
                   @Override
                   public void onFailure(Call<Responce_Server> call, Throwable t) {
                       dialog_loading.dismiss();
                       Toast.makeText(getActivity(), getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                   }
               });
       }

    /**
     * Slides the name and phone panel out to the left and the code panel in from the right, then
     * closes the loading dialog. It must run after onCreateView, because it uses the views and
     * dialog set up there.
     */
    public void anim_login(){

        slid_out_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        slide_right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);

        layout_login.setVisibility(View.GONE);
        layout_code.setVisibility(View.VISIBLE);

        layout_login.setAnimation(slid_out_left);
        layout_code.setAnimation(slide_right);

        dialog_loading.dismiss();

    }
}
