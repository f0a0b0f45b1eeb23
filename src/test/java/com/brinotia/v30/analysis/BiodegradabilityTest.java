package com.brinotia.v30.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.ui.CleanLineChart;
import com.brinotia.v30.models.analysis.v.BiodegradabilityFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class BiodegradabilityTest extends AnalysisTestBase {
    private BiodegradabilityFragment bio;
    private CleanLineChart bodCod, cnp;
    private ShadowWebView gauge;

    private void openBio() {
        open();
        bio = page(R.id.tv_6, BiodegradabilityFragment.class);
        bodCod = bio.getView().findViewById(R.id.line_chart1);
        cnp = bio.getView().findViewById(R.id.line_chart2);
        gauge = shadowOf((android.webkit.WebView) bio.getView().findViewById(R.id.gauge));
    }

    private double gaugeValue(int i) {
        String js = gauge.getLastEvaluatedJavascript();
        JsonArray series = JsonParser.parseString(js.substring("loadEcharts(".length(), js.length() - 2))
                .getAsJsonObject().getAsJsonArray("series");
        return series.get(i).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("value").getAsDouble();
    }

    @Test
    public void queryShowsRatiosRangesAndHandsTheGaugeItsOption() {
        openBio();
        // The chart page has loaded: from now on the gauge gets its option.
        gauge.getWebChromeClient().onProgressChanged(null, 100);
        query(bio);
        waitFor(() -> bodCod.getData() != null && cnp.getData() != null && gauge.getLastEvaluatedJavascript() != null
                && text(bio, R.id.tv_n3).length() > 0);
        // The first plant's three samples of the last month, by day.
        assertEquals(3, bodCod.getData().getEntryCount());
        assertEquals(0.4f, y(bodCod, 0, 0), 1e-4);
        assertEquals(7.5f, y(cnp, 0, 0), 1e-4);
        click(bio, R.id.ll_data_type2);
        pick("C/P");
        assertEquals("C/P", cnp.getData().getDataSetByIndex(0).getLabel());
        assertEquals(62.5f, y(cnp, 0, 1), 1e-4);

        assertEquals("P\n8.00", text(bio, R.id.tv_p1));
        assertEquals("N\n32.00", text(bio, R.id.tv_n3));
        assertEquals("C\n250.00", text(bio, R.id.tv_c3));
        // BOD/COD's average in the middle gauge, its maximum and minimum at the sides.
        assertEquals(0.4, gaugeValue(0), 1e-6);
        assertEquals(0.5, gaugeValue(1), 1e-6);
        assertEquals(0.3, gaugeValue(2), 1e-6);
    }

    @Test
    public void gaugeWaitsForItsPageAndAnotherPlantAnswersForItself() {
        openBio();
        // The plant list loads C/N, C/P, the ranges and the gauge; the page isn't loaded: no option.
        waitFor(() -> cnp.getData() != null && text(bio, R.id.tv_p1).length() > 0);
        assertNull(gauge.getLastEvaluatedJavascript());

        click(bio, R.id.ll_company);
        pick("第四净水厂");
        // C/P, chosen before the query, is what the query draws.
        click(bio, R.id.ll_data_type2);
        pick("C/P");
        query(bio);
        waitFor(() -> cnp.getData().getEntryCount() == 1 && "P\n2.50".equals(text(bio, R.id.tv_p1)));
        assertEquals("C/P", cnp.getData().getDataSetByIndex(0).getLabel());
        assertEquals(80f, y(cnp, 0, 0), 1e-4);
    }
}
