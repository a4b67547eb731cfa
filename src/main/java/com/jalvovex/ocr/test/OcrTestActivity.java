/*
 * Runs recognition tests over sample images stored in an OcrTest folder under the app's files
 * directory and saves the outcomes as JSON and CSV. For each image it optionally scores quality,
 * decodes a barcode from the red channel and runs text recognition. It then fills a ScanResult,
 * copying its fields into a TestResult that is appended to testResults. A single test runs on the
 * UI thread for the image at currentImageIndex; a batch test runs every path in BatchTestTask
 * behind a progress dialog. When the switch is on, ScanProcessTestTool post-processes the last
 * single result using the stored locker number and residential ID.
 */
package com.jalvovex.ocr.test;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.jalvovex.HawkKey;
import com.jalvovex.R;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.ocr.OcrResultModel;
import com.jalvovex.ocr.PlanarYUVLuminanceSourceNew;
import com.jalvovex.ocr.scanner.decode.BarcodeRecognizer;
import com.jalvovex.ocr.scanner.decode.ImageAnalyzer;
import com.jalvovex.ocr.scanner.decode.TextRecognizer;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * OCR识别功能测试活动
 * <p>
 * 用于帮助开发者测试OCR识别功能，支持加载测试图片并进行识别。
 * 开发者需要提供测试用的快递面单图片样本。
 * 
 * 功能特点：
 * - 支持单张和批量图片识别
 * - 支持导出测试结果为JSON和CSV格式
 * - 提供详细的识别结果统计
 */
public class OcrTestActivity extends AppCompatActivity {
    private static final String TAG = "OcrTestActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two must stay equal.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    
    private ImageView imageView;
    private TextView resultTextView;
    private EditText searchEditText;
    private Button searchButton;
    private Button nextButton;
    private Button runButton;
    private Button batchButton;
    private EditText etLockerNoInput;
    
    /**
     * Rebuilt by loadTestImagePaths, which runs in onCreate and again after a permission grant. It
     * is empty rather than null when no images are found, and its order is whatever listFiles
     * returns.
     */
    private ArrayList<String> testImagePaths;
    /**
     * Shared by next, search, single test and the permission callback. It always indexes into
     * testImagePaths, and loadNextImage wraps it back to zero.
     */
    private int currentImageIndex = 0;
    
    private TextRecognizer textRecognizer;
    private BarcodeRecognizer barcodeRecognizer;
    private ImageAnalyzer imageAnalyzer;
    
    private ProgressDialog progressDialog;
    /**
     * Single tests append to this list and batch runs clear it first. Every save serializes the
     * whole list, so repeated single tests write ever larger files.
     */
    private ArrayList<TestResult> testResults = new ArrayList<>();
    
    // 用户配置的默认参数
    private long defaultResidentialId = 4555L;
    /**
     * Shown as the dialog's starting value and handed to ScanProcessTestTool together with
     * defaultResidentialId. An empty value stops initProcessTestTool before any tool is built.
     */
    private String defaultLockerNo = "U6W4W4";
    
    /**
     * Stays null until initProcessTestTool succeeds. Each successful init replaces it with a new
     * instance built from the current locker number and residential ID.
     */
    private ScanProcessTestTool scanProcessTestTool;
    private Switch enableProcessTestSwitch;
    private Button configMockDataBtn;
    
    // 图像质量检测开关
    private boolean isScanOptimization = true;
    
    /**
     * 拷贝 OcrResultModel 对象的文本和置信度
     * 
     * @param model 要拷贝的对象
     * @return 拷贝后的对象
     */
    private OcrResultModel cloneOcrResultModel(OcrResultModel model) {
        // Only label and confidence are carried over, so the JSON built from these copies holds
        // those two values plus whatever a fresh OcrResultModel has by default. The copies are
        // taken before extraction runs on the originals.
        OcrResultModel clone = new OcrResultModel();
        clone.setLabel(model.getLabel());
        clone.setConfidence(model.getConfidence());
        return clone;
    }
    
    /**
     * 创建亮度源（取像素的红色通道作为亮度）
     */
    private PlanarYUVLuminanceSourceNew createLuminanceSource(Bitmap bitmap) {
        try {
            // 创建Y平面数据
            int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
            // Fills argb row by row with stride equal to the width, so pixel (x, y) lands at index
            // y * width + x, the same layout luminanceData uses below.
            bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            
            byte[] luminanceData = new byte[bitmap.getWidth() * bitmap.getHeight()];
            for (int i = 0; i < argb.length; i++) {
                // Takes bits 16–23 of each ARGB int as that pixel's brightness. For example,
                // 0xFF3366CC masks to 0x00330000 and shifts to 0x33, which is 51.
                int r = (argb[i] & 0x00FF0000) >> 16;
                // The byte cast keeps the low 8 bits, so a red value of 200 is stored as the
                // signed byte -56 with the same bit pattern.
                luminanceData[i] = (byte) r;
            }
            
            // Passes the whole bitmap as the crop area, starting at (0,0) with the bitmap's own
            // width and height, so the barcode search covers the full frame.
            return new PlanarYUVLuminanceSourceNew(luminanceData,
                    bitmap.getWidth(), bitmap.getHeight(),
                    0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    false);
        } catch (Exception e) {
            Log.e(TAG, "创建亮度源失败", e);
            // Returning null makes both test paths skip barcode decoding, leaving barcodeValid
            // false for that image.
            return null;
        }
    }

    private static final float BLUR_THRESHOLD = 0.84f;
    private static final float SHARPNESS_THRESHOLD = 1800f;

    /**
     * 导出简化版OCR结果 - 包含识别耗时、单号、手机号、收件人、条码和图像质量信息，
     * 以及按置信度排序的OCR识别文本Top10
     * 
     * 导出格式:
     * {
     *   "fileName": "图片文件名",
     *   "durationMs": 识别耗时毫秒,
     *   "orderNo": "单号",
     *   "mobile": "手机号",
     *   "finalName": "最终收件人姓名",
     *   "nameArr": ["收件人姓名数组"],
     *   "barcodeValid": 条码是否识别成功,
     *   "barcodeText": "条码内容",
     *   "quality": {"sharpness": 清晰度, "blur": 重影, "qualityAcceptable": 是否合格},
     *   "items": [
     *     {"label": "识别文本1", "confidence": 置信度1},
     *     {"label": "识别文本2", "confidence": 置信度2},
     *     ...
     *   ]
     * }
     */
    private void exportSimplifiedOcrResults() {
        // Writes one record per TestResult with its top ten OCR texts by confidence. Every
        // failure, including a failed write, is only logged and the user gets no message.
        try {
            // 获取保存目录
            File baseDir = getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable, so output then
            // falls back to internal storage. All three writers and the image loader use the same
            // fallback.
            if (baseDir == null) {
                baseDir = getFilesDir();
            }
            File dir = new File(baseDir, "OcrTestResults");
            // The mkdirs result is not checked; if the folder can't be created, opening the
            // FileOutputStream below throws and the outer catch logs it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            
            // 创建文件
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // The timestamp has one-second resolution, so two exports in the same second share a
            // name and the later one replaces the earlier.
            File file = new File(dir, "ocr_simplified_" + timestamp + ".json");
            
            // 准备简化的导出数据
            List<SimplifiedExportRecord> exportRecords = new ArrayList<>();
            for (TestResult result : testResults) {
                SimplifiedExportRecord record = new SimplifiedExportRecord();
                record.fileName = result.fileName;
                record.durationMs = result.durationMs;
                record.orderNo = result.orderNo;
                record.mobile = result.mobile;
                record.finalName = result.finalName;
                // Copying into a new list means a null nameArr still exports as an empty JSON
                // array instead of being left out of the record.
                record.nameArr = result.nameArr != null ? new ArrayList<>(result.nameArr) : new ArrayList<>();
                record.barcodeValid = result.barcodeValid;
                record.barcodeText = result.barcodeText;
                // When quality detection is off or the analyzer returned null, the scores stay 0
                // and qualityAcceptable stays true, the TestResult defaults.
                record.quality = new QualityScores(result.sharpnessScore, result.blurScore, result.qualityOk);
                
                // 解析原始OCR结果，保留置信度最高的前10个识别文本
                if (result.ocrItemsJson != null && !result.ocrItemsJson.isEmpty()) {
                    try {
                        // A TypeToken is needed because the generic list type is erased at
                        // runtime, and Gson must know to build OcrResultModel elements.
                        Type listType = new TypeToken<ArrayList<OcrResultModel>>(){}.getType();
                        List<OcrResultModel> items = new Gson().fromJson(result.ocrItemsJson, listType);
                        
                        if (items != null) {
                            // 按置信度降序排序
                            items.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
                            
                            // 只取前10个
                            int count = Math.min(10, items.size());
                            List<SimplifiedOcrItem> simplifiedItems = new ArrayList<>();
                            
                            for (int i = 0; i < count; i++) {
                                OcrResultModel item = items.get(i);
                                simplifiedItems.add(new SimplifiedOcrItem(item.getLabel(), item.getConfidence()));
                            }
                            
                            record.items = simplifiedItems;
                        }
                    } catch (Exception e) {
                        // A parse failure leaves items unset, but the record is still added below,
                        // so each TestResult still produces one record.
                        Log.e(TAG, "解析原始OCR结果失败", e);
                    }
                }
                
                exportRecords.add(record);
            }
            
            // 转换为JSON并保存
            Gson gson = new com.google.gson.GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(exportRecords);
            
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // getBytes uses the platform default charset, which on Android is UTF-8, so
                // Chinese text is stored as UTF-8.
                fos.write(json.getBytes());
            }
            
            Log.d(TAG, "简化版OCR结果已保存到: " + file.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "导出简化版OCR结果失败", e);
        }
    }
    
    /**
     * 简化版OCR识别项目
     */
    public static class SimplifiedOcrItem {
        /**
         * Gson writes these public fields by name, so the JSON keys are exactly label and
         * confidence.
         */
        public String label;
        public float confidence;
        
        public SimplifiedOcrItem(String label, float confidence) {
            this.label = label;
            this.confidence = confidence;
        }
    }
    
    /**
     * 简化版导出记录
     */
    public static class SimplifiedExportRecord {
        /**
         * Each field name becomes a JSON key in the simplified export, so renaming a field changes
         * the file format.
         */
        public String fileName;
        public long durationMs;
        public String orderNo;
        public String mobile;
        public String finalName;
        public List<String> nameArr;
        public boolean barcodeValid;
        public String barcodeText;
        public QualityScores quality;
        public List<SimplifiedOcrItem> items;
    }
    
    /**
     * 将结果导出为CSV格式，方便Excel查看
     */
    private void exportToCsv() {
        // Only IOException is caught here. OCR parse errors are handled per row inside the loop,
        // so one bad row does not stop the export.
        try {
            // 获取外部应用特定目录
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }
            File dir = new File(baseDir, "OcrTestResults");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            
            // 使用时间戳创建唯一文件名
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File file = new File(dir, "ocr_result_" + timestamp + ".csv");
            
            // FileWriter uses the default charset (UTF-8 on Android). try-with-resources closes
            // the file even when a row throws an IOException.
            try (Writer writer = new FileWriter(file)) {
                // 写入CSV头
                writer.append("文件名,识别用时(ms),单号,手机号,收件人,条码识别,图像质量,清晰度分数,重影分数,OCR识别结果摘要\n");
                
                for (TestResult result : testResults) {
                    // 基本信息
                    writer.append(result.fileName).append(",");
                    writer.append(String.valueOf(result.durationMs)).append(",");
                    writer.append(result.orderNo != null ? result.orderNo : "未识别").append(",");
                    writer.append(result.mobile != null ? result.mobile : "未识别").append(",");
                    writer.append(result.finalName != null && !result.finalName.isEmpty() ? result.finalName : "未识别").append(",");
                    writer.append(result.barcodeValid ? "成功" : "失败").append(",");
                    // This column follows the current isScanOptimization value at export time. It
                    // shows "已关闭" whenever detection is off, whatever qualityOk holds.
                    writer.append(isScanOptimization ? (result.qualityOk ? "合格" : "不合格") : "已关闭").append(",");
                    // Sharpness is written with one decimal and blur with two, so 1234.567 becomes
                    // "1234.6" and 0.8456 becomes "0.85".
                    writer.append(String.format(Locale.US, "%.1f", result.sharpnessScore)).append(",");
                    writer.append(String.format(Locale.US, "%.2f", result.blurScore)).append(",");
                    
                    // OCR识别结果摘要 - 只取前10个，并用分号分隔
                    StringBuilder ocrSummary = new StringBuilder();
                    try {
                        if (result.ocrItemsJson != null && !result.ocrItemsJson.isEmpty()) {
                            Type listType = new TypeToken<ArrayList<OcrResultModel>>(){}.getType();
                            List<OcrResultModel> items = new Gson().fromJson(result.ocrItemsJson, listType);
                            if (items != null && !items.isEmpty()) {
                                // 最多显示前10个结果
                                int count = Math.min(10, items.size());
                                for (int i = 0; i < count; i++) {
                                    OcrResultModel item = items.get(i);
                                    // Entries are joined with "; " and each carries its confidence
                                    // to two decimals, for example 申通(0.95); 138xxxx(0.80).
                                    if (i > 0) ocrSummary.append("; ");
                                    ocrSummary.append(item.getLabel())
                                            .append("(")
                                            .append(String.format("%.2f", item.getConfidence()))
                                            .append(")");
                                }
                                
                                // 如果有更多结果，添加省略标记
                                if (items.size() > 10) {
                                    // Signals that the list was cut. With 14 items, the cell ends
                                    // with "... 等14个结果" after the tenth entry.
                                    ocrSummary.append("... 等").append(items.size()).append("个结果");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A corrupt JSON string yields this marker in the cell instead of aborting
                        // the whole CSV.
                        ocrSummary.append("解析错误");
                    }
                    
                    // Only this last column is quoted. Doubling embedded quotes keeps commas and
                    // quotes inside one cell, so 他说"好" is written as "他说""好""".
                    writer.append("\"").append(ocrSummary.toString().replace("\"", "\"\"")).append("\"");
                    writer.append("\n");
                }
                
                writer.flush();
            }
            
            Log.d(TAG, "CSV结果已保存到: " + file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "导出CSV失败", e);
        }
    }
    
    /**
     * 辅助方法：将手机号类型转换为可读字符串
     */
    private String getPhoneTypeDescription(byte phoneType) {
        // Maps the phone-type code from a processing result to a label with the code appended.
        // Codes outside 1–4 fall to default, so 5 shows as "未知 (5)".
        switch (phoneType) {
            case 1:
                return "OCR识别 (1)";
            case 2:
                return "本地匹配 (2)";
            case 3:
                return "隐私代发 (3)";
            case 4:
                return "快递员选择 (4)";
            default:
                return "未知 (" + phoneType + ")";
        }
    }

    /**
     * 存储测试结果的类
     */
    public static class TestResult {
        /**
         * Serialized whole by saveTestResults, so every public field here becomes a key in the
         * full JSON file.
         */
        public String fileName;
        public String imagePath;
        /**
         * Recorded for the file only. durationMs is measured from a separate local start time
         * taken just before it.
         */
        public long startTime;
        public long durationMs;
        public String barcodeText;
        public double sharpnessScore;
        public double blurScore;
        public String orderNo;
        public String mobile;
        public String finalName;
        /**
         * Holds the full recognizer objects, serialized after extraction has run on them. An empty
         * string means recognition returned null.
         */
        public String rawOcrJson;
        /**
         * Holds only the label/confidence copies taken before extraction. Both exporters parse
         * this field, not rawOcrJson.
         */
        public String ocrItemsJson;
        /**
         * Read back by runCompleteTestWithProcessing to rebuild a ScanResult for post-processing.
         */
        public String scanResultJson;
        /**
         * Set only in the post-processing callback; it stays null for batch results and plain
         * single tests.
         */
        public String processResultJson;
        public boolean barcodeValid = false;
        /**
         * Defaults to true, so an image counts as acceptable whenever quality analysis is skipped
         * or returns null.
         */
        public boolean qualityOk = true;
        public boolean contactFound = false;
        /**
         * Overwritten with scanResult.nameArr after extraction, which may replace this empty list
         * with null.
         */
        public List<String> nameArr = new ArrayList<>();
    }

    /**
     * 初始化处理测试工具
     */
    private void initProcessTestTool() {
        // An empty locker number returns early and leaves any existing tool in place, so callers
        // must check scanProcessTestTool afterward.
        if(TextUtils.isEmpty(defaultLockerNo)){
            Toast.makeText(this, "请先设置柜机编号", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 创建处理测试工具实例
        scanProcessTestTool = new ScanProcessTestTool(defaultResidentialId, defaultLockerNo, getSupportFragmentManager());
        
        // The toast confirms the values the tool was built with, since the dialog may have just
        // changed them.
        Toast.makeText(this, "处理测试工具已初始化，柜机编号: " + defaultLockerNo + ", 小区ID: " + defaultResidentialId, Toast.LENGTH_SHORT).show();
    }


    /**
     * 加载下一张图片
     */
    private void loadNextImage() {
        // Guards the modulo below against division by zero when the list is empty.
        if (testImagePaths.isEmpty()) {
            Toast.makeText(this, "没有测试图片", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Advances the index and wraps around: with 3 images, index 2 goes back to 0.
        currentImageIndex = (currentImageIndex + 1) % testImagePaths.size();
        String imagePath = testImagePaths.get(currentImageIndex);
        loadTestImage(imagePath);
        resultTextView.setText("");
    }
    
    /**
     * 加载测试图片
     */
    private void loadTestImage(String imagePath) {
        try {
            File imgFile = new File(imagePath);
            if (imgFile.exists()) {
                // decodeFile returns null for a file it can't decode; the getWidth call below then
                // throws, and the catch shows the error.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                imageView.setImageBitmap(bitmap);
                // The position is shown 1-based, so index 0 of 12 reads "图片 1/12".
                String imgInfo = "图片 " + (currentImageIndex + 1) + "/" + testImagePaths.size() 
                        + "\n文件名: " + imgFile.getName()
                        + "\n大小: " + bitmap.getWidth() + "x" + bitmap.getHeight();
                resultTextView.setText(imgInfo);
            } else {
                Toast.makeText(this, "图片不存在: " + imagePath, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "加载图片失败: " + imagePath, e);
            Toast.makeText(this, "加载图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 从应用目录下的 OcrTest 文件夹加载测试图片路径
     */
    private void loadTestImagePaths() {
        // Always starts from a fresh list, so a reload after the permission grant replaces the
        // paths instead of appending duplicates.
        testImagePaths = new ArrayList<>();
        
        // 获取外部应用特定目录
        File baseDir = getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = getFilesDir();
        }
        File testImageDir = new File(baseDir, "OcrTest");
        
        if (testImageDir.exists() && testImageDir.isDirectory()) {
            // Keeps only names ending in .jpg, .jpeg or .png, ignoring case, so "A.JPG" is
            // included.
            File[] files = testImageDir.listFiles((dir, name) -> 
                    name.toLowerCase().endsWith(".jpg") || 
                    name.toLowerCase().endsWith(".jpeg") || 
                    name.toLowerCase().endsWith(".png"));
            
            // listFiles returns null on an I/O error, which is treated the same as an empty
            // folder.
            if (files != null) {
                for (File file : files) {
                    testImagePaths.add(file.getAbsolutePath());
                }
            }
        }
        
        // 如果目录中没有图片，提示用户
        if (testImagePaths.isEmpty()) {
            String path = testImageDir.getAbsolutePath();
            Toast.makeText(this, "没有找到测试图片，请将图片放入: " + path, Toast.LENGTH_LONG).show();
            Log.w(TAG, "No test images found in: " + path);
        } else {
            Toast.makeText(this, "已加载 " + testImagePaths.size() + " 张测试图片", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // Only the write permission is checked, and both read and write are requested together.
        // The answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, 
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
                    REQUEST_STORAGE_PERMISSION);
        }
    }
    
    /**
     * 执行批量测试
     */
    private void runBatchTest() {
        // Returns early on an empty list; otherwise the progress dialog would get a maximum of
        // zero.
        if (testImagePaths.isEmpty()) {
            Toast.makeText(this, "没有测试图片", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 清空之前的测试结果
        testResults.clear();
        
        // 启动批量任务（任务开始时显示进度对话框）
        new BatchTestTask().execute();
    }
    
    /**
     * 批量测试异步任务
     */
    public class BatchTestTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Runs on the UI thread before the worker starts. The maximum is the number of paths,
         * while progress counts only images that succeed.
         */
        @Override
        public void onPreExecute() {
            progressDialog.setMax(testImagePaths.size());
            progressDialog.setProgress(0);
            progressDialog.show();
        }
        
        @Override
        public void onProgressUpdate(Integer... values) {
            // values[0] is the running count of successfully processed images sent by
            // publishProgress.
            progressDialog.setProgress(values[0]);
        }
        
        /**
         * Runs on a worker thread. It reads testImagePaths and the shared recognizers and appends
         * to testResults, which the UI-thread methods also use while the task runs.
         */
        @Override
        public Boolean doInBackground(Void... voids) {
            int count = 0;
            
            for (String imagePath : testImagePaths) {
                try {
                    // 读取图片
                    File imgFile = new File(imagePath);
                    // Missing or undecodable files are skipped without a result and without a
                    // progress step.
                    if (!imgFile.exists()) {
                        continue;
                    }
                    
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    if (bitmap == null) {
                        continue;
                    }
                    
                    // Taken after decoding, so the measured time excludes file reading and bitmap
                    // decoding.
                    long startTime = System.currentTimeMillis();
                    
                    // 创建测试结果对象
                    TestResult result = new TestResult();
                    result.fileName = imgFile.getName();
                    result.imagePath = imagePath;
                    result.startTime = System.currentTimeMillis();
                    
                    // 创建ScanResult对象存储识别结果
                    ScanResult scanResult = new ScanResult();
                    
                    // 只有在图像质量检测开启时才进行质量分析
                    if (isScanOptimization) {
                        // 图像质量分析
                        ImageAnalyzer.ImageQualityResult qualityResult = imageAnalyzer.analyzeImageQuality(bitmap);
                        // A null quality result leaves the defaults: scores 0 and qualityOk true.
                        if (qualityResult != null) {
                            result.sharpnessScore = qualityResult.getSharpnessScore();
                            result.blurScore = qualityResult.getBlurScore();
                            result.qualityOk = qualityResult.isQualityAcceptable();
                        }
                    }
                    
                    // 条码识别
                    PlanarYUVLuminanceSourceNew source = createLuminanceSource(bitmap);
                    // Barcode decoding is attempted only when the luminance source could be built.
                    if (source != null) {
                        Result barcodeResult = barcodeRecognizer.recognizeBarcode(source);
                        if (barcodeResult != null) {
                            String barcodeText = barcodeResult.getText();
                            // A decoded barcode counts only if it passes isValidOrderNo. Otherwise
                            // barcodeText stays null and barcodeValid stays false, even though
                            // something was decoded.
                            if (barcodeRecognizer.isValidOrderNo(barcodeText)) {
                                // 直接设置到ScanResult
                                scanResult.orderNo = barcodeText;
                                result.barcodeValid = true;
                                result.barcodeText = barcodeText;
                            }
                        }
                    }
                    
                    // 文本识别
                    ArrayList<OcrResultModel> textResults = textRecognizer.recognizeText(bitmap);
                    // The copy is serialized before extraction runs, so ocrItemsJson records what
                    // recognition produced, not what extraction did to the list afterward.
                    if (textResults != null) {
                        // 保存一份OCR结果的副本
                        ArrayList<OcrResultModel> resultsCopy = new ArrayList<>();
                        for (OcrResultModel item : textResults) {
                            OcrResultModel itemCopy = cloneOcrResultModel(item);
                            resultsCopy.add(itemCopy);
                        }
                        
                        // 保存识别结果到测试结果对象
                        result.ocrItemsJson = new Gson().toJson(resultsCopy);
                    }
                    
                    // 提取单号和联系人等关键信息
                    if (textResults != null) {
                        // 仅当未通过条码识别到单号时才尝试从文本中提取
                        if (scanResult.orderNo == null || scanResult.orderNo.isEmpty()) {
                            // A valid barcode takes priority; the order number is looked for in
                            // the text only when the barcode produced none. The third argument is
                            // passed as null.
                            textRecognizer.extractOrderNo(textResults, scanResult, null);
                        }
                        
                        // 提取联系人信息
                        float nameScore = textRecognizer.extractContactInfo(textResults, scanResult);
                        // Any positive score counts as a found contact, so 0 (and any negative
                        // score) marks the contact as not found.
                        result.contactFound = nameScore > 0;
                    }
                    
                    long endTime = System.currentTimeMillis();
                    // The duration covers quality analysis, barcode decoding, OCR and extraction,
                    // but not JSON serialization or file output.
                    result.durationMs = endTime - startTime;
                    
                    // 更新测试结果对象的关键字段
                    // scanResult一直在变化，文本识别和条形码识别结果都应该与其保持同步
                    result.orderNo = scanResult.orderNo;
                    // These fields are read from scanResult only after both barcode and text
                    // extraction have finished writing to it.
                    result.mobile = scanResult.mobile;
                    result.finalName = scanResult.finalName;
                    result.nameArr = scanResult.nameArr;
                    
                    // 保存原始OCR JSON
                    result.rawOcrJson = textResults != null ? new Gson().toJson(textResults) : "";
                    
                    // 保存完整的扫描结果JSON
                    result.scanResultJson = new Gson().toJson(scanResult);
                    
                    // 添加到结果列表
                    testResults.add(result);
                    
                    // 释放Bitmap资源
                    if (!bitmap.isRecycled()) {
                        // Recycled only after every use above, including OCR and serialization.
                        // The bitmap is not recycled when an exception skips this step.
                        bitmap.recycle();
                    }
                    
                    count++;
                    // Progress advances only for images that reached this point, so the bar can
                    // stop short of its maximum.
                    publishProgress(count);
                } catch (Exception e) {
                    // A failure on one image is logged and the loop continues, so a single bad
                    // file does not end the batch.
                    Log.e(TAG, "处理图片失败: " + imagePath, e);
                }
            }
            
            // The task counts as successful when at least one image produced a result.
            return !testResults.isEmpty();
        }
        
        @Override
        public void onPostExecute(Boolean success) {
            // Runs on the UI thread after the worker finishes, so the three file writes below also
            // run on the UI thread.
            progressDialog.dismiss();
            
            if (success) {
                // Writes three files in turn: the full result list as JSON, the CSV table, and the
                // simplified JSON with the top ten texts.
                saveTestResults();
                // 导出CSV格式
                exportToCsv();
                // 导出简化版结果
                exportSimplifiedOcrResults();
                // onPostExecute already runs on the UI thread, so runOnUiThread executes this
                // block right away.
                runOnUiThread(() -> {
                    Toast.makeText(OcrTestActivity.this, "批量测试完成：处理了 " 
                            + testResults.size() + " 张图片", Toast.LENGTH_LONG).show();
                    
                    resultTextView.setText("批量测试完成\n处理图片数: " 
                            + testResults.size() 
                            + "\n结果已保存为JSON和CSV格式");
                });
            } else {
                runOnUiThread(() -> {
                    Toast.makeText(OcrTestActivity.this, "批量测试失败，未能处理任何图片", Toast.LENGTH_LONG).show();
                });
            }
        }
    }
    
    /**
     * 运行完整测试流程，同时支持扫描结果后处理
     */
    private void runCompleteTestWithProcessing() {
        // 调用原始测试方法
        int resultCountBefore = testResults.size();
        runCompleteTest();
        
        // 如果测试没产生结果，则退出
        if (testResults.size() == resultCountBefore) {
            // Post-processing needs the TestResult that runCompleteTest just appended, so nothing
            // more happens without one.
            return;
        }
        
        // 获取最后一次测试结果
        TestResult lastResult = testResults.get(testResults.size() - 1);
        
        // Rebuilding from JSON gives a fresh ScanResult that the tool can modify without touching
        // the stored result.
        try {
            // 将JSON字符串转换回ScanResult对象
            ScanResult scanResult = new Gson().fromJson(lastResult.scanResultJson, ScanResult.class);
            
            // 确保处理测试工具已初始化
            if (scanProcessTestTool == null) {
                initProcessTestTool();
                // initProcessTestTool can return without building a tool, so it is checked again
                // before use.
                if (scanProcessTestTool == null) {
                    Toast.makeText(this, "处理测试工具初始化失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            
            // 调用处理方法
            scanProcessTestTool.processScanResult(scanResult, new ScanProcessTestTool.ProcessCallback() {
                @Override
                public void onProcessComplete(com.jalvovex.ocr.test.ScanProcessResult processResult) {
                    // lastResult is captured, so the processing result is attached to the same
                    // TestResult that was processed.
                    try {
                        // 保存处理结果到测试结果
                        lastResult.processResultJson = new Gson().toJson(processResult);
                        
                        // 更新UI显示处理结果
                        updateUIWithProcessResult(processResult);
                        
                        // 重新保存测试结果
                        saveTestResults();
                    } catch (Exception e) {
                        Log.e(TAG, "处理回调结果失败", e);
                        // The toast is posted through runOnUiThread because this code gives no
                        // guarantee about which thread calls the callback.
                        runOnUiThread(() -> {
                            Toast.makeText(OcrTestActivity.this, "处理回调结果失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "处理扫描结果失败", e);
            Toast.makeText(this, "处理扫描结果失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 执行图片识别测试
     */
    private void runCompleteTest() {
        // Runs on the calling (UI) thread for the image at currentImageIndex, and its results are
        // shown in the text view as well as saved.
        if (testImagePaths.isEmpty()) {
            Toast.makeText(this, "没有测试图片", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Tests the image at currentImageIndex, the one shown after next, search or startup.
        String imagePath = testImagePaths.get(currentImageIndex);
        
        File imgFile = new File(imagePath);
        if (!imgFile.exists()) {
            Toast.makeText(this, "图片不存在: " + imagePath, Toast.LENGTH_SHORT).show();
            return;
        }
        
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                Toast.makeText(this, "图片解码失败", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // As in the batch task, timing starts after decoding and excludes bitmap loading.
            long startTime = System.currentTimeMillis();
            
            // 创建测试结果对象
            TestResult result = new TestResult();
            result.fileName = imgFile.getName();
            result.imagePath = imagePath;
            result.startTime = System.currentTimeMillis();
            
            ScanResult scanResult = new ScanResult();
            
            // 只有在图像质量检测开启时才进行质量分析
            if (isScanOptimization) {
                // 图像质量分析
                ImageAnalyzer.ImageQualityResult qualityResult = imageAnalyzer.analyzeImageQuality(bitmap);
                if (qualityResult != null) {
                    result.sharpnessScore = qualityResult.getSharpnessScore();
                    result.blurScore = qualityResult.getBlurScore();
                    result.qualityOk = qualityResult.isQualityAcceptable();
                }
            }
            
            // 条码识别
            PlanarYUVLuminanceSourceNew source = createLuminanceSource(bitmap);
            if (source != null) {
                Result barcodeResult = barcodeRecognizer.recognizeBarcode(source);
                Log.d(TAG, "条码识别结果: " + (barcodeResult != null ? barcodeResult.getText() : "未识别"));
                if (barcodeResult != null) {
                    String barcodeText = barcodeResult.getText();
                    if (barcodeRecognizer.isValidOrderNo(barcodeText)) {
                        // 直接设置到ScanResult
                        scanResult.orderNo = barcodeText;
                        result.barcodeValid = true;
                        result.barcodeText = barcodeText;
                    }
                }
            }
            
            // 文本识别
            ArrayList<OcrResultModel> textResults = textRecognizer.recognizeText(bitmap);
            // Stays null when recognition returned null; the display section below uses that to
            // print "未识别到文本".
            ArrayList<OcrResultModel> resultsCopy = null;
            
            if (textResults != null) {
                // 保存一份OCR结果的副本
                resultsCopy = new ArrayList<>();
                for (OcrResultModel item : textResults) {
                    resultsCopy.add(cloneOcrResultModel(item));
                }
                
                // 保存识别结果到测试结果对象
                result.ocrItemsJson = new Gson().toJson(resultsCopy);
            }
            
            // 提取单号和联系人等关键信息
            if (textResults != null) {
                // 仅当未通过条码识别到单号时才尝试从文本中提取
                if (scanResult.orderNo == null || scanResult.orderNo.isEmpty()) {
                    // A valid barcode number is kept; text extraction fills the order number only
                    // when the barcode gave none.
                    textRecognizer.extractOrderNo(textResults, scanResult, null);
                }
                
                // 提取联系人信息
                float nameScore = textRecognizer.extractContactInfo(textResults, scanResult);
                result.contactFound = nameScore > 0;
            }
            
            long endTime = System.currentTimeMillis();
            result.durationMs = endTime - startTime;

            // 更新测试结果对象的关键字段
            // scanResult一直在变化，文本识别和条形码识别结果都应该与其保持同步
            result.orderNo = scanResult.orderNo;
            result.mobile = scanResult.mobile;
            result.finalName = scanResult.finalName;
            result.nameArr = scanResult.nameArr;
            
            // 保存原始OCR JSON
            result.rawOcrJson = textResults != null ? new Gson().toJson(textResults) : "";
            
            // 保存完整的扫描结果JSON
            result.scanResultJson = new Gson().toJson(scanResult);

            // 显示结果
            StringBuilder resultText = new StringBuilder();
            resultText.append("【识别结果】\n");
            resultText.append("单号: ").append(result.orderNo != null ? result.orderNo : "未识别").append("\n");
            resultText.append("手机号: ").append(result.mobile != null ? result.mobile : "未识别").append("\n");
            resultText.append("收件人: ").append(result.finalName != null && !result.finalName.isEmpty() ? result.finalName : "未识别").append("\n\n");
            
            resultText.append("【处理信息】\n");
            resultText.append("总耗时: ").append(result.durationMs).append("ms\n");
            resultText.append("条码识别: ").append(result.barcodeValid ? "成功" : "失败");
            if (result.barcodeValid) {
                resultText.append(" (").append(result.barcodeText).append(")");
            }
            resultText.append("\n");
            resultText.append("图像质量: ");
            if (isScanOptimization) {
                resultText.append(result.qualityOk ? "合格" : "不合格")
                        .append(" (清晰度: ").append(String.format("%.1f", result.sharpnessScore))
                        .append(", 重影: ").append(String.format("%.2f", result.blurScore))
                        .append(")");
            } else {
                resultText.append("检测已关闭");
            }
            resultText.append("\n\n");
            
            // 显示OCR结果
            if (resultsCopy != null && !resultsCopy.isEmpty()) {
                resultText.append("【OCR识别文本】\n");
                // Shows at most five entries in recognizer order: with 8 results, five lines print
                // followed by "等共 8 个结果".
                int count = Math.min(5, resultsCopy.size()); // 最多显示前5个
                for (int i = 0; i < count; i++) {
                    OcrResultModel item = resultsCopy.get(i);
                    resultText.append("- ").append(item.getLabel())
                            .append(" (置信度: ").append(String.format("%.2f", item.getConfidence())).append(")\n");
                }
                
                if (resultsCopy.size() > 5) {
                    resultText.append("- ... 等共 ").append(resultsCopy.size()).append(" 个结果\n");
                }
            } else {
                resultText.append("【OCR识别】\n");
                resultText.append("未识别到文本\n");
            }
            
            resultTextView.setText(resultText.toString());
            
            // 保存测试结果
            testResults.add(result);
            // Every single test writes a new file holding all results collected so far, not just
            // this one.
            saveTestResults();
            
            Toast.makeText(this, "测试完成，结果已保存", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "测试失败", e);
            Toast.makeText(this, "测试失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 保存测试结果到文件
     */
    private void saveTestResults() {
        // Serializes every TestResult field, so the nested JSON strings appear as escaped string
        // values inside this file.
        try {
            // 获取外部应用特定目录
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }
            File dir = new File(baseDir, "OcrTestResults");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            
            // 使用时间戳创建唯一文件名
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // Shares the "ocr_result_" prefix with the CSV export and differs only in the .json
            // extension.
            File file = new File(dir, "ocr_result_" + timestamp + ".json");
            
            // 转换为JSON并保存
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(testResults);
            
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(json.getBytes());
            }
            
            Log.d(TAG, "测试结果已保存到: " + file.getAbsolutePath());
        } catch (IOException e) {
            // Only IOException is caught, so a runtime error during serialization reaches the
            // caller.
            Log.e(TAG, "保存测试结果失败", e);
        }
    }
    
    /**
     * 搜索文件
     */
    private void searchFiles() {
        // Matching is case-insensitive on the file name only, so "ab" matches "LAB_01.jpg" but not
        // text in a folder name.
        String query = searchEditText.getText().toString().trim().toLowerCase();
        if (query.isEmpty()) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // filteredPaths is kept so that the position tapped in the dialog maps back to a full
        // path.
        List<String> filteredPaths = testImagePaths.stream()
                .filter(path -> new File(path).getName().toLowerCase().contains(query))
                .collect(Collectors.toList());
        
        if (filteredPaths.isEmpty()) {
            Toast.makeText(this, "未找到匹配的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        
        String[] fileNames = filteredPaths.stream()
                .map(path -> new File(path).getName())
                .toArray(String[]::new);
        
        new AlertDialog.Builder(this)
                .setTitle("搜索结果 (" + fileNames.length + "个)")
                .setItems(fileNames, (dialog, which) -> {
                    String selectedPath = filteredPaths.get(which);
                    // Converts the chosen path back to its position in the full list, so next
                    // continues from the selected image.
                    int originalIndex = testImagePaths.indexOf(selectedPath);
                    if (originalIndex >= 0) {
                        currentImageIndex = originalIndex;
                        loadTestImage(selectedPath);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
    
    /**
     * 显示配置对话框
     */
    private void showLockerNoConfigDialog() {
        // 加载对话框布局
        View view = getLayoutInflater().inflate(R.layout.dialog_locker_config, null);
        // Both fields come from the dialog_locker_config layout and start with the current values.
        EditText etLockerNo = view.findViewById(R.id.et_locker_no);
        EditText etResidentialId = view.findViewById(R.id.et_residential_id);
        
        // 设置默认值
        etLockerNo.setText(defaultLockerNo);
        etResidentialId.setText(String.valueOf(defaultResidentialId));
        
        new AlertDialog.Builder(this)
                .setTitle("设置柜机和小区信息")
                .setView(view)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on either outcome. On invalid input the current values
                        // stay, and only a toast reports the problem.
                        String lockerNo = etLockerNo.getText().toString().trim();
                        String residentialIdStr = etResidentialId.getText().toString().trim();
                        
                        if (TextUtils.isEmpty(lockerNo) || TextUtils.isEmpty(residentialIdStr)) {
                            Toast.makeText(OcrTestActivity.this, "柜机编号和小区ID不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        
                        try {
                            // The locker number is assigned before parsing, so a non-numeric ID
                            // still stores the new locker number while defaultResidentialId and
                            // the tool keep their previous values.
                            defaultLockerNo = lockerNo;
                            defaultResidentialId = Long.parseLong(residentialIdStr);
                            
                            // 更新处理测试工具
                            initProcessTestTool();
                            
                        } catch (NumberFormatException e) {
                            Toast.makeText(OcrTestActivity.this, "小区ID必须是数字", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_ocr_test);
        
        // 初始化UI组件
        imageView = findViewById(R.id.test_image);
        resultTextView = findViewById(R.id.test_result);
        searchEditText = findViewById(R.id.et_file_search);
        searchButton = findViewById(R.id.btn_search);
        nextButton = findViewById(R.id.btn_next);
        runButton = findViewById(R.id.btn_run_test);
        batchButton = findViewById(R.id.btn_batch_test);
        
        // 请求存储权限
        requestStoragePermission();
        
        // 初始化识别器
        textRecognizer = new TextRecognizer();
        // Recognizers are created once here and shared by the single and batch paths.
        barcodeRecognizer = new BarcodeRecognizer();
        imageAnalyzer = new ImageAnalyzer();
        
        // 从Hawk获取扫描优化设置
        isScanOptimization = Hawk.get(HawkKey.KEY_SCAN_OPTIMIZATION, true);
        
        // 加载测试图片路径
        loadTestImagePaths();
        
        // 初始化处理测试工具相关UI
        enableProcessTestSwitch = findViewById(R.id.switch_enable_process_test);
        // The label is set in code, so the layout's own text for this button is replaced at
        // startup.
        configMockDataBtn = findViewById(R.id.btn_config_mock_data);
        configMockDataBtn.setText("设置柜机编号");
        
        // 设置开关监听
        enableProcessTestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The config button is enabled only while the switch is on, so locker settings can
                // be changed only in processing mode.
                configMockDataBtn.setEnabled(isChecked);
                // Turning the switch on builds the tool automatically when a locker number exists
                // and no tool has been built yet.
                if (isChecked && scanProcessTestTool == null && !TextUtils.isEmpty(defaultLockerNo)) {
                    // 开启模拟数据时自动初始化
                    initProcessTestTool();
                }
            }
        });
        
        // 设置配置按钮事件
        configMockDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLockerNoConfigDialog();
            }
        });
        
        // 配置按钮的可用状态跟随处理测试开关
        configMockDataBtn.setEnabled(enableProcessTestSwitch.isChecked());
        
        // 设置按钮监听器
        runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据开关状态决定是否处理结果
                if (enableProcessTestSwitch.isChecked()) {
                    // 检查处理工具是否已初始化
                    if (scanProcessTestTool == null) {
                        // Processing mode needs a tool, so the test does not run until one has
                        // been initialized.
                        Toast.makeText(OcrTestActivity.this, "请先设置柜机编号", Toast.LENGTH_SHORT).show();
                    } else {
                        // Runs a plain test first, then hands its ScanResult to the tool.
                        runCompleteTestWithProcessing(); // 执行带后处理的测试方法
                    }
                } else {
                    runCompleteTest(); // 执行普通测试方法
                }
            }
        });
        
        nextButton.setOnClickListener(v -> loadNextImage());
        batchButton.setOnClickListener(v -> runBatchTest());
        searchButton.setOnClickListener(v -> searchFiles());
        
        // 设置回车搜索功能
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action on the keyboard triggers a search; other actions are passed
            // on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFiles();
                return true;
            }
            return false;
        });
        
        // Shows the first image right away; currentImageIndex is still 0 at this point.
        if (!testImagePaths.isEmpty()) {
            loadTestImage(testImagePaths.get(currentImageIndex));
        }
        
        // 创建进度对话框
        progressDialog = new ProgressDialog(this);
        // Created at the end of onCreate. BatchTestTask.onPreExecute uses it, and no batch can
        // start before onCreate returns.
        progressDialog.setTitle("批量OCR识别");
        progressDialog.setMessage("正在处理...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests other than the storage request are ignored here.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only the first grant result, the read permission, decides whether images are
            // reloaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadTestImagePaths();
                if (!testImagePaths.isEmpty()) {
                    loadTestImage(testImagePaths.get(currentImageIndex));
                }
            } else {
                Toast.makeText(this, "需要存储权限才能进行测试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 更新UI显示处理结果
     */
    private void updateUIWithProcessResult(com.jalvovex.ocr.test.ScanProcessResult processResult) {
        // Builds a summary of the tool's result and appends it to the current text, keeping the
        // OCR summary above it.
        StringBuilder processInfo = new StringBuilder();
        processInfo.append("\n【后处理流程结果】\n");
        processInfo.append("是否隐私面单: ").append(processResult.isPrivacy() ? "是" : "否").append("\n");
        
        if (processResult.isPrivacy()) {
            // The privacy phone number is printed only for privacy waybills.
            processInfo.append("隐私手机号: ").append(processResult.getPrivacyPhone()).append("\n");
        }
        
        processInfo.append("本地匹配结果: ").append(processResult.isMatchedInLocal() ? "匹配成功" : "未匹配").append("\n");
        
        // The user count and selected user appear only for a local match with a non-null user
        // list.
        if (processResult.isMatchedInLocal() && processResult.getMatchedUsers() != null) {
            processInfo.append("匹配用户数: ").append(processResult.getMatchedUsers().size()).append("\n");
            
            if (processResult.getSelectedUser() != null) {
                processInfo.append("选中用户: ").append(processResult.getSelectedUser().getUserName())
                        .append(" (").append(processResult.getSelectedUser().getUserMobile()).append(")")
                        .append("\n");
            }
        }
        
        processInfo.append("最终手机号: ").append(processResult.getFinalPhone() != null ? processResult.getFinalPhone() : "未确定").append("\n");
        // The numeric type goes through getPhoneTypeDescription so that unknown codes still print
        // their value.
        processInfo.append("手机号类型: ").append(getPhoneTypeDescription(processResult.getPhoneType())).append("\n");
        processInfo.append("手机号来源: ").append(processResult.getFinalPhoneSource() != null ? processResult.getFinalPhoneSource() : "未知").append("\n");
        
        // 添加处理日志
        processInfo.append("\n【处理日志】\n");
        processInfo.append(processResult.getProcessLog()).append("\n");
        
        // 更新UI
        String currentText = resultTextView.getText().toString();
        // Appends instead of replacing, so calling this again adds a second block below the first.
        resultTextView.setText(currentText + processInfo.toString());
    }

    /**
     * 图像质量评分类
     */
    public static class QualityScores {
        /**
         * Serialized as the quality object in the simplified export, with keys sharpness, blur and
         * qualityAcceptable.
         */
        public double sharpness;
        public double blur;
        public boolean qualityAcceptable;
        
        public QualityScores(double sharpness, double blur, boolean qualityAcceptable) {
            this.sharpness = sharpness;
            this.blur = blur;
            this.qualityAcceptable = qualityAcceptable;
        }
    }
}
