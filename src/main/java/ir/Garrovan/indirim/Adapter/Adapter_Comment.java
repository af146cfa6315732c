/*
 * Binds comments to row_comment rows. For each row it decodes the user name from Base64, turns the
 * user's date stamp into a DateConverter string followed by the time, and decrypts the comment
 * text with AESCrypt. When the item's manager date is longer than one character, a second block
 * with the manager's date and decrypted reply is shown; otherwise that block is hidden. All
 * parsing runs on every bind, so a malformed date throws while the list scrolls.
 */
package ir.Garrovan.indirim.Adapter;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scottyab.aescrypt.AESCrypt;

import ir.Garrovan.indirim.DateConverter;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.Model.Model_Comment;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Comment extends RecyclerView.Adapter<Adapter_Comment.Holder_Comment> {
    Context context;
    List<Model_Comment> list_comments =new ArrayList<>();

    public Adapter_Comment(Context context, List<Model_Comment> list_comments) {
        this.context = context;
        this.list_comments =list_comments;
    }

    @NonNull
    @Override
    public Adapter_Comment.Holder_Comment onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_comment,parent,false);
        return new Holder_Comment(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Comment.Holder_Comment holder, int position) {
        //Name User
        byte[] bytes = Base64.decode(list_comments.get(position).getName_user(), Base64.DEFAULT);
        // The name arrives Base64-encoded; if UTF-8 decoding throws, the row shows an empty name.
        String str="";
        try {
             str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.row_comment_user_name.setText(str);


        // The stamp must be a date, whitespace, then a time: "2021-04-09 18:30:00" splits into
        // "2021-04-09" and "18:30:00", and the date then gives 2021, 4 and 9 for
        // gregorianToPersian.
        String[] date = list_comments.get(position).getDate_user().split("\\s+");
        String[] time = date[0].split("\\-");
        DateConverter dateConverter = new DateConverter();
        dateConverter.gregorianToPersian(Integer.parseInt(time[0]), Integer.parseInt(time[1]),
                Integer.parseInt(time[2]));
        holder.row_comment_date.setText(dateConverter.toString()+" "+date[1]);
//comment User
        try {
             str="";
            // The comment is decrypted with AESCrypt and the literal password; if a
            // GeneralSecurityException is thrown, the TextView is not updated and keeps whatever
            // text it already had.
            str=new String(AESCrypt.decrypt("bW9qdGFiYQ==", list_comments.get(position).getComment()));
            holder.row_comment_comment.setText(str);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        //comment manger
        if (list_comments.get(position).getDate_manger().length()>1){
            // This runs only when the manager date has more than one character, so an empty date
            // hides the block. Visibility is set in both branches because recycled holders keep
            // the state left by their previous item.
            holder.admin_layout_comment.setVisibility(View.VISIBLE);
            String[] date1 = list_comments.get(position).getDate_manger().split("\\s+");
            String[] time1 = date1[0].split("\\-");
            DateConverter dateConverter1 = new DateConverter();
            dateConverter1.gregorianToPersian(Integer.parseInt(time1[0]), Integer.parseInt(time1[1]),
                    Integer.parseInt(time1[2]));
            // The manager date is parsed the same way as the user date and shown in parentheses,
            // e.g. "(<converted date> 18:30:00)".
            holder.row_comment_date_admin.setText("("+dateConverter1.toString()+" "+date1[1]+")");
            try {
             str="";
                str=new String(AESCrypt.decrypt("bW9qdGFiYQ==", list_comments.get(position).getManger_comment()));
                holder.row_comment_admin.setText(str);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

        }else {
            holder.admin_layout_comment.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list_comments.size();
    }

    public class Holder_Comment extends RecyclerView.ViewHolder{
        TextView row_comment_user_name,row_comment_date,row_comment_comment,row_comment_date_admin,row_comment_admin;
        LinearLayout admin_layout_comment;

        public Holder_Comment(@NonNull View itemView) {
            super(itemView);
            row_comment_user_name = itemView.findViewById(R.id.row_comment_user_name);
            row_comment_date = itemView.findViewById(R.id.row_comment_date);
            row_comment_comment = itemView.findViewById(R.id.row_comment_comment);
            row_comment_date_admin = itemView.findViewById(R.id.row_comment_date_admin);
            row_comment_admin = itemView.findViewById(R.id.row_comment_admin);
            admin_layout_comment = itemView.findViewById(R.id.admin_layout_comment);
        }
    }
}
