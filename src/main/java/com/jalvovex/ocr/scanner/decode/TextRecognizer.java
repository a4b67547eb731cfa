/*
 * Runs the OCR model on a bitmap and turns the recognised text boxes of a label into a recipient
 * name and a full or masked mobile number stored in a ScanResult, and can also strip order-number
 * text from a result list. extractContactInfo drops low-confidence boxes and splits the rest into
 * mobile and name candidates. pickMobileModel and pickPrimaryModel choose one mobile box.
 * pickNameCandidate sorts the name boxes by position, drops those far above or below the mobile
 * box, and picks the name from the mobile's index. collectCandidates moves numbers found inside
 * the name into extra mobile candidates, and resolveMobile picks the final number. All of these
 * read and write the shared fields of ScanResult (mobileArr, finalName, mobile,
 * last4NumAfterName), so they must run in that order.
 */
package com.jalvovex.ocr.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.jalvovex.bean.ScanResult;
import com.jalvovex.ocr.OcrResultModel;
import com.jalvovex.ocr.PredictorManager;
import com.jalvovex.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本识别处理器
 * 封装 PredictorManager 的调用，提供更简洁的接口
 */
public class TextRecognizer {

    // 提取所有看起来像手机号的固定参数模式
    private static final Pattern MOBILE_11DIGIT_PATTERN = Pattern.compile("1\\d{10}");
    /**
     * A "1", up to two more digits, 1 to 7 stars, then 3 to 5 digits, such as "138****5678". It is
     * used with find(), so it also matches inside longer text.
     */
    private static final Pattern MOBILE_STAR_PATTERN = Pattern.compile("1\\d{0,2}\\*{1,7}\\d{3,5}");
    /**
     * Each side of the "-" or "_" may be "^" or "*" independently, so "138^_^5678", "138*-*5678"
     * and mixed forms such as "1^_*5678" all match.
     */
    private static final Pattern MOBILE_DASH_STAR_BACK4_PATTERN = Pattern.compile("1\\d{0,2}(?:\\^|\\*)(?:-|_)(?:\\^|\\*)\\d{4}");
    /**
     * A star-led tail such as "******5678". Because it is applied with find(), it also picks the
     * "*5678" out of "(*5678*)".
     */
    private static final Pattern MOBILE_STAR_BACK4_PATTERN = Pattern.compile("\\*{1,7}\\d{4}");
    /**
     * Leading digits followed by 5 to 9 stars, such as "13812*****".
     */
    private static final Pattern MOBILE_BACK_STAR_PATTERN = Pattern.compile("\\d{2,5}\\*{5,9}");
    /**
     * An 11-digit number, exactly one "转" or "-", then at least four digits. Group 1 is the whole
     * run, such as "13812345678转1234".
     */
    private static final Pattern MOBILE_TRANSFERABLE_PATTERN = Pattern.compile("(1\\d{10}(?:转|-){1}\\d{4,})"); // 转接号码
    /**
     * The run of at least three digits at the very end of the text, such as "789" in "AB789".
     */
    private static final Pattern MOBILE_ORDER_NUMBER_PATTERN = Pattern.compile("(\\d{3,})$");

    // 高度超过中位数的该倍数即视为异常
    private static final double HEIGHT_MULTIPLIER = 3.0;

    /**
     * 识别图片中的文本
     * @param bitmap 待识别的图片
     * @return 识别出的文本模型列表
     */
    public ArrayList<OcrResultModel> recognizeText(Bitmap bitmap) {
        // Null or recycled bitmaps give null, the same as a failed run, so callers must treat null
        // as "no text" and not expect an empty list.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            // Any exception thrown by the predictor is logged and turned into a null return.
            return PredictorManager.getInstance().runModel(
                    bitmap, 1, 1, 1);
        } catch (Exception e) {
            android.util.Log.e("TextRecognizer", "OCR text recognition failed", e);
            return null;
        }
    }

    /**
     * 从识别结果中提取联系人信息（姓名和手机号）
     * @param results OCR 识别结果
     * @return 手机号的置信度，未能确定手机号时为 0
     */
    public float extractContactInfo(List<OcrResultModel> results, ScanResult scanResult) {
        // This return happens before scanResult is reset, so fields left over from an earlier scan
        // stay as they were.
        if (results == null || results.isEmpty()) {
            return 0f;
        }
        // 清除可能存在的缓存数据
        scanResult.simpleResetCommonData();
        // Boxes below 0.65 are ignored entirely. Mobile candidates need at least 0.8 and more than
        // six characters once spaces are removed.
        final float minScoreLimit = 0.65f;
        final float mobileScoreLimit = 0.8f;
        final int mobileLengthLimit = 6;
        List<OcrResultModel> mobilePhoneList = new ArrayList<>();
        List<OcrResultModel> nameList = new ArrayList<>();
        // 分类整理手机号码及联系人候选集
        for (OcrResultModel result : results) {
            // Spaces are removed only for these checks. The model's own label keeps its spaces, so
            // every later regex sees the original text.
            String label = result.getLabel().replace(" ", "");
            float score = result.getConfidence();
            // 跳过分数低于 minScoreLimit 的结果
            if (score < minScoreLimit) {
                continue;
            }
            // 对于置信度大于 mobileScoreLimit 且识别结果长度大于 mobileLengthLimit 的进行手机号码检测
            if ((score >= mobileScoreLimit) && label.length() > mobileLengthLimit && isSimpleToken(label)) {
                mobilePhoneList.add(result);
            }
            // 其余所有条目均作为联系人名称进行候选
            nameList.add(result);
        }
        // 过滤多余的手机号
        OcrResultModel finallyMobileModel1 = pickMobileModel(mobilePhoneList, scanResult);
        // Every mobile candidate except the chosen one leaves the name list. The chosen one stays
        // on purpose, because the position sort and removeVerticalOutliers locate the name
        // relative to it by index.
        for (OcrResultModel mobileModel : new ArrayList<>(mobilePhoneList)) {
            if ((mobileModel != finallyMobileModel1) && nameList.contains(mobileModel)) {
                nameList.remove(mobileModel);
            }
        }
        // 清理额外混入联系人选单中的手机号，手机号应该被识别为这样的类型：1*******1234
        Iterator<OcrResultModel> nameIterator = nameList.iterator();
        while (nameIterator.hasNext()) {
            OcrResultModel candidate = nameIterator.next();
            String label = candidate.getLabel();
            // 移除任何多余的纯数字字符串
            if (label.matches("^\\d+$") && candidate != finallyMobileModel1) {
                nameIterator.remove();
                continue;
            }
            // 移除可能剩余的手机号模式
            if (label.matches("^[\\d*]+$") && candidate != finallyMobileModel1) {
                nameIterator.remove();
            }
        }
        final OcrResultModel finallyMobileModel = finallyMobileModel1;
        // The order matters: pickNameCandidate sets finalName, collectCandidates then cuts numbers
        // out of finalName, and resolveMobile writes scanResult.mobile and returns its confidence.
        OcrResultModel finallyNameModel = pickNameCandidate(nameList, finallyMobileModel, scanResult);
        List<OcrResultModel> mobileCandidates = collectCandidates(scanResult, finallyNameModel, finallyMobileModel);
        return resolveMobile(scanResult, finallyMobileModel, mobileCandidates);
    }

    /**
     * 从识别结果中剔除订单号以及与已知单号重合的文本
     */
    public boolean extractOrderNo(List<OcrResultModel> results, ScanResult scanResult, String orderNo) {
        // The caller's list is changed in place, so it must support Iterator.remove. The method
        // always returns false.
        Iterator<OcrResultModel> iterator = results.iterator();
        while (iterator.hasNext()) {
            String label = iterator.next().getLabel();
            Log.d("OrderNoScan", "OCR text: [" + label + "] len=" + label.length() + " isOrderNo=" + isOrderNumber(label));
            // A label is removed if it looks like an order number, or if it appears anywhere
            // inside the known order number. A short label such as "3" is removed whenever orderNo
            // contains that digit.
            if (isOrderNumber(label) || (orderNo != null && orderNo.contains(label))) {
                iterator.remove();
                continue;
            }
            // 末尾三位以上的数字包含在已知单号中时同样剔除
            Matcher matcher = MOBILE_ORDER_NUMBER_PATTERN.matcher(label);
            if (matcher.find() && orderNo != null && orderNo.contains(matcher.group(1))) {
                iterator.remove();
            }
        }
        return false;
    }

    /**
     * 从手机号候选中选出手机号模型，没有手机号格式时退而使用转接号码
     */
    public final OcrResultModel pickMobileModel(List<OcrResultModel> candidates, ScanResult scanResult) {
        // Full or masked mobiles go straight into scanResult.mobileArr. Labels with a "转" transfer
        // number are held back and used only when no mobile format was found. mobileArr is
        // appended to and never cleared here, so any entries already in it take part in the
        // choice.
        List<OcrResultModel> transferList = new ArrayList<>();
        for (OcrResultModel model : candidates) {
            String label = model.getLabel();
            if (isMaskedMobile(label)) {
                scanResult.mobileArr.add(model);
                continue;
            }
            if (hasTransferPattern(label)) {
                transferList.add(model);
            }
        }
        if (scanResult.mobileArr.isEmpty()) {
            scanResult.mobileArr.addAll(transferList);
        }
        // Returns null when mobileArr is empty.
        return pickPrimaryModel(scanResult.mobileArr);
    }

    /**
     * 从多个候选中选出一个：两个等长时取更宽者，否则依次取最高、最靠上、最靠左的
     */
    public final OcrResultModel pickPrimaryModel(List<OcrResultModel> models) {
        if (models.isEmpty()) {
            return null;
        }
        if (models.size() == 1) {
            return models.get(0);
        }
        // A special rule applies only to exactly two boxes with labels of the same length: the one
        // wider between point 0 and point 1 wins. Equal widths fall through to the height rule.
        if (models.size() == 2) {
            OcrResultModel first = models.get(0);
            OcrResultModel second = models.get(1);
            if (first.getLabel().length() == second.getLabel().length()) {
                List<Point> firstPoints = first.getPoints();
                List<Point> secondPoints = second.getPoints();
                int firstWidth = firstPoints.get(1).x - firstPoints.get(0).x;
                int secondWidth = secondPoints.get(1).x - secondPoints.get(0).x;
                if (firstWidth > secondWidth) {
                    return first;
                }
                if (secondWidth > firstWidth) {
                    return second;
                }
            }
        }
        // 取高度最大的
        List<OcrResultModel> tallest = new ArrayList<>();
        // Height is point 3's y minus point 0's y. Because maxHeight starts at 0, a box of height
        // 0 ties in, but a negative height is never added. If every height is negative, the lists
        // stay empty and null is returned.
        int maxHeight = 0;
        for (OcrResultModel model : models) {
            List<Point> points = model.getPoints();
            int height = points.get(3).y - points.get(0).y;
            if (height > maxHeight) {
                tallest.clear();
                tallest.add(model);
                maxHeight = height;
            } else if (height == maxHeight) {
                tallest.add(model);
            }
        }
        if (tallest.size() == 1) {
            return tallest.get(0);
        }
        // 取最靠上的
        List<OcrResultModel> topmost = new ArrayList<>();
        // minX is only used by the last, leftmost stage.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for (OcrResultModel model : tallest) {
            int y = model.getPoints().get(0).y;
            if (y < minY) {
                topmost.clear();
                topmost.add(model);
                minY = y;
            } else if (y == minY) {
                topmost.add(model);
            }
        }
        if (topmost.size() == 1) {
            return topmost.get(0);
        }
        // 取最靠左的
        OcrResultModel leftmost = null;
        // The strict "<" keeps the first box when several share the smallest x.
        for (OcrResultModel model : topmost) {
            int x = model.getPoints().get(0).x;
            if (x < minX) {
                leftmost = model;
                minX = x;
            }
        }
        return leftmost;
    }

    /**
     * 在指定的名字候选中区分
     */
    public final OcrResultModel pickNameCandidate(List<OcrResultModel> nameList, OcrResultModel finallyMobileModel, ScanResult scanResult) {
        // 按垂直和水平优先级排序
        nameList = sortByPosition(nameList, finallyMobileModel);
        Log.e("TextRecognizer", "extractContactInfo: " + nameList);
        OcrResultModel finallyNameModel = null;
        int finallyNameIndex = -1;
        // 手机号过滤多余数据
        if (finallyMobileModel != null && !nameList.isEmpty()) {
            // This is the index of the mobile box in the sorted, filtered list, or -1 if that box
            // is not in the list.
            finallyNameIndex = removeVerticalOutliers(nameList, finallyMobileModel);
            Log.d("TextRecognizer", "过滤后的手机号索引: " + finallyNameIndex);
        }
        // Index 0 means the mobile box sorts first, so no name is set. Index 1 or 2 takes the
        // first box, and a larger index takes the box just before the mobile. For example, [a, b,
        // c, name, mobile] gives index 4, so element 3 is chosen.
        if (finallyNameIndex > 0) {
            if (finallyNameIndex == 1) {
                finallyNameModel = nameList.get(0);
                scanResult.finalName = finallyNameModel.getLabel();
            } else if (finallyNameIndex == 2) {
                finallyNameModel = nameList.get(0);
                scanResult.finalName = finallyNameModel.getLabel();
            } else {
                finallyNameModel = nameList.get(finallyNameIndex - 1);
                scanResult.finalName = finallyNameModel.getLabel();
            }
        } else {
            // 无手机号的情况下，根据位置信息，始终拿最靠前、最靠左的
            if ((finallyMobileModel == null) && !nameList.isEmpty()) {
                finallyNameModel = nameList.get(0);
                scanResult.finalName = finallyNameModel.getLabel();
            }
        }
        return finallyNameModel;
    }

    /**
     * 提取手机号的候选结果集合
     */
    public final List<OcrResultModel> collectCandidates(ScanResult scanResult, OcrResultModel finallyNameModel, OcrResultModel finallyMobileModel) {
        String transferStr = "";
        // 清理数据：去掉名字中混入的转接号码
        if (!scanResult.finalName.isEmpty()) {
            // For a name read as "张三13812345678转1234", the whole "13812345678转1234" is cut out of
            // the name and thrown away, not kept as a candidate.
            transferStr = extractPhoneWithSuffix(scanResult.finalName);
            if (!TextUtils.isEmpty(transferStr)) {
                scanResult.finalName = scanResult.finalName.replace(transferStr, "");
            }
        }
        // 更新 mobile 识别列表，避免数据混用
        List<OcrResultModel> mobileCandidates = new ArrayList<>();
        // 去掉所有手机可能数值，为姓名做分离
        if (!scanResult.finalName.isEmpty()) {
            // Each pass removes every copy of the found number from the name, so the name gets
            // strictly shorter and the loop ends once findMaskedPhone finds nothing.
            while (true) {
                String phone = findMaskedPhone(scanResult.finalName);
                if (phone != null && !phone.isEmpty()) {
                    // Numbers found inside the name take the name box's confidence, or 0.7 if
                    // there is no name box. They get four zero points from buildModel.
                    float confidence = finallyNameModel != null ? finallyNameModel.getConfidence() : 0.7f;
                    mobileCandidates.add(buildModel(phone, confidence));
                    scanResult.finalName = scanResult.finalName.replace(phone, "");
                } else {
                    break;
                }
            }
        }
        // 手机号模型符合手机号格式时加入候选
        if (finallyMobileModel != null && isMaskedMobile(finallyMobileModel.getLabel())) {
            mobileCandidates.add(finallyMobileModel);
        }
        // 若还有残留号码，对其做二次判断，去除特殊字符
        if (!scanResult.finalName.isEmpty()) {
            // For example, "李四(5678)" becomes the name "李四". It adds the candidate "*******5678"
            // and sets last4NumAfterName.
            String[] nameSplit = splitBracketDigits(scanResult.finalName);
            scanResult.finalName = nameSplit[0];
            String last4Num = nameSplit[1];
            if (!last4Num.isEmpty()) {
                scanResult.last4NumAfterName = true;
                float confidence = finallyNameModel != null ? finallyNameModel.getConfidence() : 0.7f;
                mobileCandidates.add(buildModel("*******" + last4Num, confidence));
            }
        }
        // 清理最后可能遇见的干扰数值 1（收件人姓名识别时字符串后面可能会出现 1）
        if (!scanResult.finalName.isEmpty() && (scanResult.finalName.endsWith("1") && scanResult.finalName.length() > 1) && !Character.isDigit(scanResult.finalName.charAt(scanResult.finalName.length() - 2))) {
            scanResult.finalName = scanResult.finalName.substring(0, scanResult.finalName.length() - 1);
        }
        return mobileCandidates;
    }

    /**
     * 确定并处理手机号
     */
    public final float resolveMobile(ScanResult scanResult, OcrResultModel finallyMobileModel, List<OcrResultModel> mobileCandidates) {
        // If scanResult.mobile is already set, nothing changes and 0 is returned. The field must
        // not be null.
        if (scanResult.mobile.isEmpty()) {
            if (!mobileCandidates.isEmpty()) {
                OcrResultModel bestMaskedModel = null;
                int maxDigits = 0;
                // 找到数字最多的带星号手机号
                for (OcrResultModel model : mobileCandidates) {
                    String modelLabel = model.getLabel();
                    if (modelLabel.contains("*")) {
                        // 计算数字的个数
                        int digitCount = 0;
                        for (char c : modelLabel.toCharArray()) {
                            if (Character.isDigit(c)) {
                                digitCount++;
                            }
                        }
                        // 如果比之前找到的更好，更新最好结果
                        if (bestMaskedModel == null || digitCount > maxDigits) {
                            bestMaskedModel = model;
                            maxDigits = digitCount;
                        }
                    }
                }
                // 如果找到了带星号的手机号
                if (bestMaskedModel != null) {
                    String maskedLabel = bestMaskedModel.getLabel();
                    // The text after the last star is the known tail, such as "5678" from
                    // "138****5678".
                    int starIndex = maskedLabel.lastIndexOf("*");
                    String last4Digits = maskedLabel.substring(starIndex + 1); // 最后一个星号后的数字
                    // 在所有模型中查找尾号相同的完整 11 位手机号
                    for (OcrResultModel model : mobileCandidates) {
                        String modelLabel = model.getLabel();
                        // A full number with the same tail beats the masked form. For example, the
                        // candidates "*******5678" and "13812345678" give "13812345678".
                        if (isFullMobile(modelLabel) && !last4Digits.isEmpty() && modelLabel.endsWith(last4Digits)) {
                            scanResult.mobile = modelLabel;
                            return model.getConfidence();
                        }
                    }
                    // 如果没有找到匹配的完整手机号，使用星号格式
                    scanResult.mobile = padMask(maskedLabel);
                    return bestMaskedModel.getConfidence();
                } else {
                    // 没有带星号的候选时，无手机号模型则取候选集的第一个元素
                    if (finallyMobileModel == null) {
                        OcrResultModel firstModel = mobileCandidates.get(0);
                        scanResult.mobile = padMask(firstModel.getLabel());
                        return firstModel.getConfidence();
                    } else {
                        scanResult.mobile = padMask(finallyMobileModel.getLabel());
                        return finallyMobileModel.getConfidence();
                    }
                }
            } else if (finallyMobileModel != null) {
                scanResult.mobile = padMask(finallyMobileModel.getLabel());
                return finallyMobileModel.getConfidence();
            }
        }
        return 0f;
    }

    /**
     * 是否是完整的手机号
     * 严格匹配 11 位数字，且必须以 1 开头
     */
    public final boolean isFullMobile(String text) {
        // 完整手机号为 11 位数字且以 1 开头
        return text.matches("^1\\d{10}$");
    }

    /**
     * 是否是手机号掩码格式
     */
    public final boolean isMaskedMobile(String modelLabel) {
        // Anything shorter than 5 or longer than 12 characters is rejected before any regex runs.
        if (modelLabel.length() < 5 || modelLabel.length() > 12) {
            return false;
        }
        // 可接受的格式如下:
        // 1.  完整手机号：11 位数字（如 12345678901）
        if(modelLabel.matches("^1\\d{10}$")) {
            return true;
        }
        // 2.  部分掩码：中间数字被星号代替（如 1******5678、*****5678）
        if(modelLabel.contains("*") && modelLabel.matches("^[*1]\\d{0,2}\\*+\\d{3,4}$")) {
            return true;
        }
        // 3.  中间部分被 ^_^ 代替（如 1xx^_^5678）
        if (modelLabel.matches("^1[\\d]{2}\\^_\\^\\d{4}$")) {
            return true;
        }
        // 4.  中间部分被 *-* 或 *_* 代替（如 1xx*-*5678）
        if (modelLabel.matches("^1[\\d]{2}\\*[-_]\\*\\d{4}$")) {
            return true;
        }
        // 5.  中间部分被 *-* 或 *_* 代替（如 1*-*5678）
        if (modelLabel.matches("^1\\*[-_]\\*\\d{4}$")) {
            return true;
        }
        // 6.  长度等于 11 位，后半部分被 * 代替（如 138********）
        if (modelLabel.length() == 11 && modelLabel.matches("^1\\d{1,5}\\*{5,9}$")) {
            return true;
        }
        return false;
    }

    /**
     * 将掩码手机号中间的星号补足到 11 位
     */
    public final String padMask(String maskedMobile) {
        // 空值及不含星号的检查
        if (maskedMobile == null || !maskedMobile.contains("*")) {
            return maskedMobile;
        }
        boolean isMatched = false;
        // Only four shapes are padded. Anything else, such as two leading digits ("13**5678"),
        // comes back unchanged.
        if (maskedMobile.matches("^\\*+\\d{4}$")) {
            // 后面部分是4位，数字，前面是所有星号
            isMatched = true;
        } else if (maskedMobile.matches("^\\d{1}\\*+\\d{4}$")) {
            // 第一位是1位数字，后面是星号，最后4位是数字
            isMatched = true;
        } else if (maskedMobile.matches("^\\d{3}\\*+\\d{4}$")) {
            // 前3位是数字，中间是星号，最后4位是数字
            isMatched = true;
        } else if (maskedMobile.matches("^\\d{3}\\*+\\d{3}$")) {
            // 前3位是数字，中间是星号，最后3位是数字
            isMatched = true;
        }
        if (!isMatched) {
            return maskedMobile;
        }
        // 定位星号的起止位置
        int firstStarIndex = maskedMobile.indexOf('*');
        int lastStarIndex = maskedMobile.lastIndexOf('*');
        // 提取星号前后的数字
        String frontDigits = maskedMobile.substring(0, firstStarIndex);
        String backDigits = maskedMobile.substring(lastStarIndex + 1);
        // For example, "138**5678" has 3 front and 4 back digits, so it gets 4 stars and becomes
        // "138****5678". "*5678" has no front digits, so it gets 7 stars: "*******5678".
        int middleStars = 11 - frontDigits.length() - backDigits.length();
        if (middleStars <= 0) {
            return maskedMobile;
        }
        StringBuilder result = new StringBuilder(frontDigits);
        for (int i = 0; i < middleStars; i++) {
            result.append('*');
        }
        result.append(backDigits);
        return result.toString();
    }

    /**
     * 从姓名中拆出被括号或星号包裹的四位数字
     */
    public final String[] splitBracketDigits(String name) {
        // 索引 0 为去掉括号部分后的姓名，索引 1 为括号内的四位数字
        String[] result = new String[2];
        result[0] = name;
        result[1] = "";
        // 手机号分割的正则匹配
        String regex = ".*(\\[|【|\\(|（|\\*)(\\d{4})(\\]|】|\\)|）|\\*).*";
        if (name.matches(regex)) {
            // 找到包含数字的括号
            Matcher matcher = Pattern.compile("(\\[|【|\\(|（|\\*)(\\d{4})(\\]|】|\\)|）|\\*)").matcher(name);
            if (matcher.find()) {
                String bracket = matcher.group(0); // 提取括号
                String digits = matcher.group(2);  // 提取数字
                // Only the first match supplies the digits, but replace removes every identical
                // copy of that bracketed text from the name.
                String result1 = name.replace(bracket, "");
                result[0] = result1; // 删除括号部分
                result[1] = digits;  // 保存第一次出现的数字
            }
        }
        return result;
    }

    /**
     * 是否只由数字、字母及 *-^_ 组成
     */
    public final boolean isSimpleToken(String input) {
        // 只要字符串全是常见手机号字符，就当作手机号内容整体
        return input.matches("^[\\dA-Za-z*\\-^_]+$");
    }

    /**
     * 是否是订单号
     */
    public final boolean isOrderNumber(String input) {
        // 纯数字或包含固定字符匹配订单号或流水号
        if (NumberUtils.isMatchPattern(input, NumberUtils.num_char_star_heng) && input.length() >= 12) {
            return !input.contains("*");
        }
        return false;
    }

    /**
     * 是否是转接号
     */
    public final boolean hasTransferPattern(String input) {
        // Needs at least four digits on both sides of "转", anywhere in the text.
        return input.matches(".*\\d{4,}转\\d{4,}.*");
    }

    /**
     * 从字符串中提取手机号
     */
    public final String findMaskedPhone(String input) {
        // 手机号最小位数判断
        if (TextUtils.isEmpty(input) || input.length() < 5) {
            // Returns null, not an empty string, when nothing is found.
            return null;
        }
        // 1. 完整的11位手机号
        Matcher phoneMatcher = MOBILE_11DIGIT_PATTERN.matcher(input);
        if (phoneMatcher.find()) {
            return phoneMatcher.group(0);
        }
        // 2. 1*******5678 格式
        Matcher maskedMatcher = MOBILE_STAR_PATTERN.matcher(input);
        if (maskedMatcher.find()) {
            return maskedMatcher.group(0);
        }
        // 3. 1xx^_^5678 或 1xx*-*5678 格式
        Matcher maskedMatcher2 = MOBILE_DASH_STAR_BACK4_PATTERN.matcher(input);
        if (maskedMatcher2.find()) {
            return maskedMatcher2.group(0);
        }
        // 4. ******5678 格式
        Matcher maskedMatcher3 = MOBILE_STAR_BACK4_PATTERN.matcher(input);
        if (maskedMatcher3.find()) {
            return maskedMatcher3.group(0);
        }
        // 5. 11XXXX********
        Matcher maskedMatcher4 = MOBILE_BACK_STAR_PATTERN.matcher(input);
        if (maskedMatcher4.find()) {
            return maskedMatcher4.group(0);
        }
        return null;
    }

    /**
     * 提取手机号码和转接号码
     */
    public final String extractPhoneWithSuffix(String input) {
        // Returns "" when nothing is found, and the caller tests for that with TextUtils.isEmpty.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // 提取手机号码和转接号码
        Matcher m3 = MOBILE_TRANSFERABLE_PATTERN.matcher(input);
        if (m3.find()) {
            return m3.group(1);
        }
        return "";
    }

    /**
     * 构建识别置信度计算的实体
     */
    public final OcrResultModel buildModel(String phone, float confidence) {
        OcrResultModel model = new OcrResultModel();
        model.setLabel(phone);
        model.setConfidence(confidence);
        // 因为这里构建的是校验所需model，坐标只填充四个零点
        for (int i = 0; i < 4; i++) {
            model.addPoints(0, 0);
        }
        return model;
    }

    /**
     * 按照垂直和水平优先级进行智能排序
     * @param models 待排序的模型列表
     * @return 排序后的新列表
     */
    public final List<OcrResultModel> sortByPosition(List<OcrResultModel> models, OcrResultModel phoneModel) {
        // For a list of size 0 or 1, a copy is returned unsorted.
        if (models == null || models.size() <= 1) {
            return new ArrayList<>(models);
        }
        // 1. 预计算所有矩形和高度
        List<Integer> heights = new ArrayList<>();
        Map<OcrResultModel, Rect> rectMap = new HashMap<>();
        for (OcrResultModel model : models) {
            Rect rect = getBoundingRect(model.getPoints());
            rectMap.put(model, rect);
            heights.add(rect.height());
        }
        // 2. 计算高度中位数
        Collections.sort(heights);
        // Boxes taller than three times the median are sorted to the end. For example, heights
        // [20, 22, 24, 90] give a median of 23 and a threshold of 69, so the 90-high box goes
        // last.
        double medianHeight = median(heights);
        Log.d("TextRecognizer", String.format(
                "Height analysis - median=%.1f, heights=%s",
                medianHeight, heights.toString()));
        // 3. 从上到下分行：与上一个元素的垂直重叠高度超过其中小元素的 1/10 即属于同一行。
        // Each box gets one line number, so the order below is the same whatever order the boxes
        // arrive in.
        List<OcrResultModel> byTop = new ArrayList<>(models);
        byTop.sort((a, b) -> Integer.compare(rectMap.get(a).top, rectMap.get(b).top));
        Map<OcrResultModel, Integer> lineMap = new HashMap<>();
        int line = 0;
        for (int i = 0; i < byTop.size(); i++) {
            Rect rect = rectMap.get(byTop.get(i));
            if (i > 0) {
                Rect above = rectMap.get(byTop.get(i - 1));
                int overlap = Math.max(0, Math.min(above.bottom, rect.bottom) - Math.max(above.top, rect.top));
                if (overlap <= Math.min(above.height(), rect.height()) * 0.1) {
                    line++;
                }
            }
            lineMap.put(byTop.get(i), line);
        }
        // 4. 使用预计算的数据进行排序
        List<OcrResultModel> sorted = new ArrayList<>(models);
        // Sorts a copy with the precomputed rectangles, so each box's rectangle is built once and
        // not on every comparison.
        sorted.sort((a, b) -> compareModels(rectMap, lineMap, medianHeight, a, b));
        return sorted;
    }

    /**
     * 比较两个 OCR 文本区域模型的排序优先级
     */
    public static int compareModels(Map<OcrResultModel, Rect> rectMap, Map<OcrResultModel, Integer> lineMap,
                                    double medianHeight, OcrResultModel a, OcrResultModel b) {
        Rect rectA = rectMap.get(a);
        Rect rectB = rectMap.get(b);
        boolean aIsAbnormal = rectA.height() > medianHeight * HEIGHT_MULTIPLIER;
        boolean bIsAbnormal = rectB.height() > medianHeight * HEIGHT_MULTIPLIER;
        // 异常高度高的排在后面
        if (aIsAbnormal && !bIsAbnormal) {
            Log.d("TextRecognizer",
                    String.format("'%s' (height=%d) is abnormal, move to back",
                            a.getLabel(), rectA.height()));
            return 1;
        } else if (!aIsAbnormal && bIsAbnormal) {
            Log.d("TextRecognizer",
                    String.format("'%s' (height=%d) is abnormal, move to back",
                            b.getLabel(), rectB.height()));
            return -1;
        }
        // 检查两个元素之间的位置关系
        int lineA = lineMap.get(a);
        int lineB = lineMap.get(b);
        Log.d("TextRecognizer",
                String.format("Compare '%s' vs '%s' - line %d vs %d", a.getLabel(), b.getLabel(), lineA, lineB));
        // 同一行的返回水平距离比较值，否则返回行的比较值（谁更靠上谁排前面）
        return (lineA == lineB)
                ? Integer.compare(rectA.left, rectB.left)
                : Integer.compare(lineA, lineB);
    }

    /**
     * Rect 工具方法
     */
    public final Rect getBoundingRect(List<Point> points) {
        // A null or empty point list gives a zero-size rectangle at the origin.
        if (points == null || points.isEmpty()) {
            return new Rect(0, 0, 0, 0);
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Point point : points) {
            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
        }
        // Right and bottom are the largest coordinates, so height() is maxY - minY.
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * 计算中位数
     */
    public final double median(List<Integer> sorted) {
        // The list must already be sorted. An even size averages the two middle values, so [10,
        // 20, 30, 40] gives 25.0.
        if (sorted.isEmpty()) {
            return 0.0;
        }
        int size = sorted.size();
        if (size % 2 == 0) {
            return (sorted.get(size / 2 - 1) + sorted.get(size / 2)) / 2.0;
        } else {
            return sorted.get(size / 2);
        }
    }

    /**
     * 过滤掉与指定对象在垂直方向上距离过远的其他对象
     * @param otherModels 其他对象列表
     * @param targetModel 目标对象
     * @return 过滤后目标对象在列表中的索引，参数无效时为 -1
     */
    public final int removeVerticalOutliers(List<OcrResultModel> otherModels, OcrResultModel targetModel) {
        if (otherModels == null || otherModels.isEmpty() || targetModel == null) {
            return -1;
        }
        // Despite its name, otherRect is the bounding box of the target (mobile) box.
        Rect otherRect = getBoundingRect(targetModel.getPoints());
        int otherHeight = otherRect.height(); // 手机号高度
        // 遍历所有元素，删除超出范围的元素
        Iterator<OcrResultModel> iterator = otherModels.iterator();
        while (iterator.hasNext()) {
            OcrResultModel current = iterator.next();
            // The target is compared by identity and never removed.
            if (current == targetModel) continue;
            Rect currentRect = getBoundingRect(current.getPoints());
            // 计算垂直重叠
            int overlap = Math.max(0, Math.min(currentRect.bottom, otherRect.bottom) - Math.max(currentRect.top, otherRect.top));
            // 没有垂直重叠的情况下，判断垂直方向上的偏差
            if (overlap == 0) {
                // 核心参数：当前元素与目标元素之间的垂直距离超出目标元素高度，认定为不属于目标元素
                int vDistance = (currentRect.bottom < otherRect.top)
                        ? (otherRect.top - currentRect.bottom)
                        : (currentRect.top - otherRect.bottom);
                if (vDistance > otherHeight) {
                    Log.d("TextRecognizer", "垂直距离过远，移除元素: " + current.getLabel()
                            + " 距离: " + vDistance + "px, 手机号高度: " + otherHeight + "px");
                    iterator.remove();
                }
            }
        }
        // 返回目标元素的新索引
        return otherModels.indexOf(targetModel);
    }

}
