/*
 * Lists 254 shades of one grey, each with a different alpha, so translucent text can be checked by
 * eye. Tapping a row shows that colour's hex value in a snackbar. onCreate builds the colour list
 * and hands it to a quick adapter. The adapter paints two text views in each colour and labels
 * them with its hex form.
 */
package cn.talnetra.tooling.activity.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class ColorTestActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ColorTestActivity.class);
        context.startActivity(intent);
    }

    RecyclerView color_test_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_color_test);

        color_test_rv = findViewById(R.id.color_test_rv);

        // grey 7f7f7f with every alpha value from 0 upwards
        ArrayList<Integer> integers = new ArrayList<>(255);
        // The loop stops at 254, so the fully opaque ff7f7f7f is not in the list.
        for (int i = 0; i < 255; i++) {
            // toHexString does not pad, but the fixed six-digit suffix leaves the leading digits
            // as the alpha byte: i=10 gives "a7f7f7f", which is 0x0a7f7f7f. For i=200, "c87f7f7f"
            // exceeds the signed int range, so parseUnsignedInt is needed and yields a negative
            // int with the same bits.
            integers.add(Integer.parseUnsignedInt(Integer.toHexString(i) + "7f7f7f", 16));
        }

        rvAdapter = new Adapter();
        rvAdapter.setNewInstance(integers);
        color_test_rv.setAdapter(rvAdapter);
        color_test_rv.setLayoutManager(new LinearLayoutManager(this));

        rvAdapter.setOnItemClickListener(this::onClick);
    }

    Adapter rvAdapter;

    private void onClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
        // pos indexes the list handed to the adapter in onCreate, so the snackbar shows the same
        // ARGB value the row was painted with.
        SnackbarTool.longShow(view, Numbers.toHexString(rvAdapter.getItem(pos)));
    }


    static class Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public Adapter() {
            super(R.layout.color_rv_item_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
            // The value is a full ARGB int, so its alpha byte sets the text's translucency.
            baseViewHolder.setTextColor(R.id.color_rv_item_tv1, integer).setText(R.id.color_rv_item_tv1, Numbers.toHexString(integer));
            baseViewHolder.setTextColor(R.id.color_rv_item_tv2, integer).setText(R.id.color_rv_item_tv2, Numbers.toHexString(integer));
        }
    }
}
