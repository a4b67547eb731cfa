package com.jalvovex.ocr.scanner.decode;

import static org.junit.Assert.assertEquals;

import com.jalvovex.ocr.OcrResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The reading order of OCR text boxes, from which the recipient's name is picked by index. */
@RunWith(RobolectricTestRunner.class)
public class TextRecognizerTest {

    @Test
    public void boxesStepDownDiagonallySortTheSameWhateverOrderTheyArrive() {
        // a and b overlap enough to share a line, b and c too, a and c not at all.
        OcrResultModel a = box("a", 100, 0);
        OcrResultModel b = box("b", 50, 8);
        OcrResultModel c = box("c", 0, 16);
        TextRecognizer recognizer = new TextRecognizer();
        List<String> first = labels(recognizer.sortByPosition(Arrays.asList(a, b, c), null));
        for (List<OcrResultModel> order : Arrays.asList(Arrays.asList(a, c, b), Arrays.asList(b, a, c),
                Arrays.asList(b, c, a), Arrays.asList(c, a, b), Arrays.asList(c, b, a))) {
            assertEquals(first, labels(recognizer.sortByPosition(order, null)));
        }
    }

    /** A box 40 wide and 10 high at left, top. */
    private static OcrResultModel box(String label, int left, int top) {
        OcrResultModel model = new OcrResultModel();
        model.setLabel(label);
        model.addPoints(left, top);
        model.addPoints(left + 40, top);
        model.addPoints(left + 40, top + 10);
        model.addPoints(left, top + 10);
        return model;
    }

    private static List<String> labels(List<OcrResultModel> models) {
        List<String> labels = new ArrayList<>();
        for (OcrResultModel model : models) {
            labels.add(model.getLabel());
        }
        return labels;
    }
}
