/*
 * A bottom sheet that lists the price options (listprice) of the product held by the host
 * Activity_Details and lets the user pick one. It reads modelProduct and listprice straight from
 * that activity, so it only works when shown over Activity_Details. The inner IA_Price adapter
 * draws the options as radio rows and keeps a single checked position. Both the progress button
 * and the add-to-cart layout read that position. If nothing is picked they show a toast; otherwise
 * they call Insert_to_cart with a count of 1. A static field exposes the last created fragment
 * through getInstance.
 */
package ir.Garrovan.indirim.Fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.Server.Insert_to_cart;

import java.text.DecimalFormat;

public class Fragment_Sheed extends BottomSheetDialogFragment {

    RecyclerView recycler_price;
    IA_Price adapter_price;
    TextView name_product;
    LinearLayout btn_add_cart_sheed;
    CircularProgressButton circularprogress_sheed;
    NestedScrollView nest_scroll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the default frame and applies BottomSheetDialogTheme to the dialog.
        setStyle(STYLE_NO_FRAME,R.style.BottomSheetDialogTheme);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet container exists only once the dialog is laid out, so this waits for the first
        // layout pass. It then removes itself so it does not run again on later layouts.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before API 16 the removal method had the older name
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Opens the sheet fully expanded. With a peek height of 0, the collapsed state
                // shows none of the sheet.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });
    }

    /**
     * Set in onCreateView, so it always points to the most recently created fragment, and
     * getInstance returns it.
     */
    public static Fragment_Sheed instance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_sheed,container,false);

        instance=this;
        name_product=rootview.findViewById(R.id.name_product);
        recycler_price=rootview.findViewById(R.id.recycler_price);
        btn_add_cart_sheed=rootview.findViewById(R.id.btn_add_cart_sheed);
        circularprogress_sheed=rootview.findViewById(R.id.circularprogress_sheed);
        nest_scroll=rootview.findViewById(R.id.nest_scroll);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_price.setLayoutManager(linearLayoutManager);
        recycler_price.setHasFixedSize(true);
        // Turning off the list's own nested scrolling lets the surrounding NestedScrollView scroll
        // the whole sheet as one.
        recycler_price.setNestedScrollingEnabled(false);
        adapter_price=new IA_Price();

        // The cast needs the host to be Activity_Details, or it throws ClassCastException.
        name_product.setText(((Activity_Details)getActivity()).modelProduct.getName());

        circularprogress_sheed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value of -1 means no option is checked yet.
                int checkedPosition = adapter_price.getCheckedPosition();

                if(checkedPosition==-1)
                {
                    Toast.makeText(getActivity(), "یک محصول انتخاب کنید", Toast.LENGTH_SHORT).show();
                }
                else {
                    circularprogress_sheed.startAnimation();

                    // Sends the product id, a count of 1, then 1, the store id, and the id_price
                    // of the checked option from listprice.
                    new Insert_to_cart(getActivity(),((Activity_Details)getActivity()).modelProduct.getId_product(),
                            1,1,((Activity_Details)getActivity()).modelProduct.getId_store(),((Activity_Details)getActivity()).listprice.get(checkedPosition).getId_price()).Insert_cart();
                }
            }
        });


        // The same add-to-cart action as the progress button, started from the layout instead.
        btn_add_cart_sheed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int checkedPosition = adapter_price.getCheckedPosition();

                if(checkedPosition==-1)
                {
                    Toast.makeText(getActivity(), "یک محصول انتخاب کنید", Toast.LENGTH_SHORT).show();
                }
                else {
                    circularprogress_sheed.startAnimation();

                    new Insert_to_cart(getActivity(),((Activity_Details)getActivity()).modelProduct.getId_product(),
                            1,1,((Activity_Details)getActivity()).modelProduct.getId_store(),((Activity_Details)getActivity()).listprice.get(checkedPosition).getId_price()).Insert_cart();
                }
            }
        });
        recycler_price.setAdapter(adapter_price);

        // Tapping the product name closes the sheet.
        name_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootview;
    }

    public static Fragment_Sheed getInstance(){
        return instance;
    }

    private class IA_Price extends RecyclerView.Adapter<IA_Price.Holder_p>
    {
        /**
         * The index of the single selected row in listprice, or -1 when none is selected. Only the
         * row and radio click handlers change it.
         */
        private int checkedPosition = -1;

        @NonNull
        @Override
        public Holder_p onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.row_select_pro,parent,false);
            return new Holder_p(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(@NonNull Holder_p holder, int position) {
            // Both checked and unchecked states are set explicitly, because a recycled holder may
            // still show an earlier row's check.
            if (checkedPosition == -1) {
                holder.radio_select.setChecked(false);
            } else {
                if (checkedPosition == position) {
                    holder.radio_select.setChecked(true);
                } else {
                    holder.radio_select.setChecked(false);
                }
            }
            holder.row_pro_takhfif.setText("تخفیف %" + ((Activity_Details)getActivity()).listprice.get(position).getTakhfif());
            holder.row_pro_name.setText(((Activity_Details)getActivity()).listprice.get(position).getNamepro());

            DecimalFormat decimalFormat=new DecimalFormat("###,###,###,###,###");
            // The main price is grouped the same way as the final price and shown struck through.
            float mmm=Float.parseFloat(""+((Activity_Details)getActivity()).listprice.get(position).getMain_price());
            holder.row_pro_mainprice.setText(decimalFormat.format(mmm));

            // OR-ing the flag keeps the text's existing paint flags while adding the
            // strike-through.
            holder.row_pro_mainprice.setPaintFlags(holder.row_pro_mainprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            DecimalFormat decimalFormat2=new DecimalFormat("###,###,###,###,###");
            float nnn=Float.parseFloat(""+((Activity_Details)getActivity()).listprice.get(position).getEndprice());
            holder.row_pro_pricenahaie.setText(decimalFormat2.format(nnn));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls the sheet to its bottom, then marks this row as chosen.
                    nest_scroll.fullScroll(View.FOCUS_DOWN);
                    holder.radio_select.setChecked(true);
                    if (checkedPosition != position) {
                        // Rebinding the old row lets onBindViewHolder uncheck it. For example,
                        // with row 2 checked, tapping row 5 rebinds row 2 as unchecked, sets the
                        // position to 5, and checks row 5 directly.
                        notifyItemChanged(checkedPosition);
                        checkedPosition = position;
                    }
                }
            });

            holder.radio_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same selection logic as a row tap, but it does not scroll.
                    holder.radio_select.setChecked(true);
                    if (checkedPosition != position) {
                        notifyItemChanged(checkedPosition);
                        checkedPosition = position;
                    }
                }
            });
        }

        public int getCheckedPosition()
        {
            return checkedPosition;
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the host activity's listprice.
            return ((Activity_Details)getActivity()).listprice.size();
        }

        public class Holder_p extends RecyclerView.ViewHolder
        {
            TextView row_pro_name,row_pro_takhfif,row_pro_pricenahaie,row_pro_mainprice;
            RadioButton radio_select;


            public Holder_p(@NonNull View itemView) {
                super(itemView);

                row_pro_name=itemView.findViewById(R.id.row_pro_name);
                row_pro_takhfif=itemView.findViewById(R.id.row_pro_takhfif);
                row_pro_pricenahaie=itemView.findViewById(R.id.row_pro_pricenahaie);
                row_pro_mainprice=itemView.findViewById(R.id.row_pro_mainprice);
                radio_select=itemView.findViewById(R.id.radio_select);
            }
        }
    }

}
