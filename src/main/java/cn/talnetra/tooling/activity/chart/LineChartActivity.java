/*
 * Shows two random series on a hellocharts line chart as a window of LENGTH months, with a button
 * that slides the window forward one month. init fills the shared lists axisValues, esqValues and
 * jeiValues with nine entries at x 0 to 8, labelled 1月 to 9月, then builds both lines and three
 * axes and sets the viewport. add drops the oldest entry of each list and appends one at the next
 * x. The lists and axisX are fields because add edits the same objects that init handed to the
 * chart, so init must run before add.
 */
package cn.talnetra.tooling.activity.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.base.Val;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * After init and after each add, these hold exactly LENGTH entries, since add removes one and
     * appends one.
     */
    private final List<AxisValue> axisValues = new LinkedList<>();
    private final List<PointValue> esqValues = new LinkedList<>();
    private final List<PointValue> jeiValues = new LinkedList<>();
    Axis axisX; //x轴
    Button line_chart_add_btn;
    private LineChartView heart_rate_lcv;
    /**
     * Number of points in the window. It is also the right edge of the initial viewport.
     */
    private static final int LENGTH = 9;
    /**
     * After init this equals LENGTH, and each add increments it. The newest point sits at x =
     * counter − 1 and is labelled with the counter.
     */
    private int monthIndex = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, LineChartActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chart);

        heart_rate_lcv = findViewById(R.id.heart_rate_lcv);
        line_chart_add_btn = findViewById(R.id.line_chart_add_btn);
        line_chart_add_btn.setOnClickListener(this);

        init();
    }

    void init() {
        // Pre-incrementing the counter gives x 0 the label "1月" and x 8 the label "9月".
        for (int i = 0; i < LENGTH; i++) {

            // 设置X轴
            axisValues.add(new AxisValue(i).setLabel(++monthIndex + "月"));

            // 添加数据
            esqValues.add(new PointValue(i, (float) (Math.random() * 100)));
            // Y values fall in [0, 100), matching the viewport's bottom of 0 and top of 100.
            jeiValues.add(new PointValue(i, (float) (Math.random() * 100)));
        }

        List<Line> lines = new ArrayList<>();

        Line lineEsq = new Line(esqValues).setColor(Val.ESQU_COLOR);
        lineEsq.setShape(ValueShape.DIAMOND);
        lineEsq.setCubic(false); // 曲线是否平滑
        lineEsq.setFilled(false); // 是否填充曲线的面积
        lineEsq.setHasLabels(false); // 数据是否加注释

        // 是否只有选中点才显示数据标签
        lineEsq.setHasLabelsOnlyForSelected(true);
        // 是否显示曲线
        lineEsq.setHasLines(true);
        // 是否显示点
        lineEsq.setHasPoints(true);
        // The esq line is added first and jei second. add relies on this order when it fetches
        // lines by index 0 and 1.
        lines.add(lineEsq);

        Line lineJei = new Line(jeiValues).setColor(Val.JEIN_COLOR);
        lineJei.setShape(ValueShape.SQUARE);
        lineJei.setCubic(false); // 曲线是否平滑
        lineJei.setFilled(false); // 是否填充曲线的面积
        lineJei.setHasLabels(false); // 数据是否加注释
        lineJei.setHasLabelsOnlyForSelected(true); // 是否只有选中点才显示数据标签
        lineJei.setHasLines(true); // 是否显示曲线
        lineJei.setHasPoints(true); // 是否显示点
        lines.add(lineJei);

        LineChartData lineChartData = new LineChartData()
                .setLines(lines);

        axisX = new Axis(); //设置X轴 line

        axisX.setName("date");
        axisX.setTextSize(10); // 字号
        axisX.setTextColor(Color.BLACK); // 字体色
        axisX.setHasTiltedLabels(true); // 是否倾斜显示

        // Caps the label width at 8 characters, enough for labels such as "12月".
        axisX.setMaxLabelChars(8);
        // 自定义X坐标显示数值
        axisX.setValues(axisValues);

        axisX.setHasLines(true); // 是否显示轴线
        lineChartData.setAxisXBottom(axisX); // axisXBottom 底部

        Axis axisYEsq = new Axis();   //Y轴
        axisYEsq.setName("rate-esq");
        axisYEsq.setTextSize(10); // 字号
        axisYEsq.setTextColor(Val.ESQU_COLOR);
        // The left axis uses the esq line's color and the right axis uses jei's, so each axis
        // reads against its own series.
        lineChartData.setAxisYLeft(axisYEsq); // axisYLeft 左边

        Axis axisYJei = new Axis();   //Y轴
        axisYJei.setName("rate-jei");
        axisYJei.setTextSize(10); // 字号
        axisYJei.setTextColor(Val.JEIN_COLOR);
        lineChartData.setAxisYRight(axisYJei); // axisYRight 右边

        // 放大缩小
        heart_rate_lcv.setZoomEnabled(true);
        //是否允许图表滑动
        heart_rate_lcv.setInteractive(true);

        // Zooming works only along x and stops at twice the normal scale.
        heart_rate_lcv.setZoomType(ZoomType.HORIZONTAL);

        heart_rate_lcv.setMaxZoom(2);

        heart_rate_lcv.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        heart_rate_lcv.setLineChartData(lineChartData);

        heart_rate_lcv.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue pointValue) {
                // Selection only logs the line index, point index and coordinates, formatted to
                // two decimals.
                String msg = String.format(Locale.CHINA, "lineIndex: %2d, pointIndex: %2d, getX: %5.2f, getY: %5.2f",
                        lineIndex, pointIndex, pointValue.getX(), pointValue.getY());
                Log.d("EsquJein", "onValueSelected: " + msg);
            }

            @Override
            public void onValueDeselected() {

            }
        });

        heart_rate_lcv.setVisibility(View.VISIBLE);

        //通过Viewport可以有效保存当前缩放的位置
        heart_rate_lcv.setCurrentViewport(initViewPort());
    }

    /**
     * The viewport spans x 0 to LENGTH and y 0 to 100, showing the nine initial points at x 0 to
     * 8.
     */
    private Viewport initViewPort() {
        Viewport viewport = new Viewport();
        viewport.top = 100;
        viewport.bottom = 0;
        viewport.left = 0;
        viewport.right = LENGTH;
        return viewport;
    }

    void add() {
        // The chart returns the same Line objects built in init, with index 0 being esq and index
        // 1 being jei.
        Line data1 = heart_rate_lcv.getLineChartData().getLines().get(0);
        Line data2 = heart_rate_lcv.getLineChartData().getLines().get(1);

        // After init the counter is 9. The first add therefore puts its point and its label at x
        // 9, labelled "10月".
        monthIndex++;

        // Removing the head before appending keeps the size at LENGTH. On the second add the
        // counter is 11, x 1 drops out, x 10 is labelled "11月", and the window covers x 2 to 10.
        axisValues.remove(0);
        axisValues.add(new AxisValue(monthIndex - 1).setLabel(monthIndex + "月"));
        axisX.setValues(axisValues);

        esqValues.remove(0);
        esqValues.add(new PointValue(monthIndex - 1, (float) (Math.random() * 100)));
        data1.setValues(esqValues);

        jeiValues.remove(0);
        jeiValues.add(new PointValue(monthIndex - 1, (float) (Math.random() * 100)));
        data2.setValues(jeiValues);

        // The same two updated lines go back into the chart data, and setLineChartData hands it to
        // the view again so the new window is shown.
        List<Line> lines = new ArrayList<>(2);
        lines.add(data1);
        lines.add(data2);

        heart_rate_lcv.setLineChartData(heart_rate_lcv.getLineChartData().setLines(lines));
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.line_chart_add_btn) {
            add();
        }
    }
}
