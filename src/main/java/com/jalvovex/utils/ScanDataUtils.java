/*
 * Finds local recipients for a masked phone number and an optionally masked OCR name, then ranks
 * them, filters them and attaches an address. processPhoneMatch drives the flow. It reverses the
 * number and collapses each '*' run into '%' for the fuzzy query, then queries the local user
 * table. Next it either scores names with matchNamesByOCR or sorts by times, merges rows that
 * share a mobile through groupByMobile, drops rows that fail filterValidMatches, and fills each
 * survivor's address from the V3 table. The scoring helpers are pure string functions; the rest
 * read or write through the DB controller singletons.
 */
package com.jalvovex.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScanDataUtils {


    /**
     * 根据数据批量处理用户信息，并计算匹配
     */
    public static List<LocalUserNewV2> processPhoneMatch(String phone, Long residentialId, String ocr_name) {
        // filterValidMatches drops every user when apiTopThree is empty, so this overload always
        // returns an empty list.
        return processPhoneMatch(phone, residentialId, ocr_name, "");
    }

    /**
     * 根据数据批量处理用户信息，并计算匹配
     *
     * @param phone       电子面单打码的手机号
     * @param residentialId  小区ID
     * @param ocr_name    电子面单打码的姓名
     * @param apiTopThree API前3位（用于过滤手机号前缀）
     * @return 过滤后的匹配用户列表
     */
    public static List<LocalUserNewV2> processPhoneMatch(String phone, Long residentialId, String ocr_name, String apiTopThree) {
        long queryStart = System.currentTimeMillis();
        // The reversed, collapsed string is used for the database query and is also handed to
        // matchNamesByOCR, which reads its phone format.
        String reversedPhone = reverseAndCollapseStars(phone);

        // 第一步: 查询本地数据库
        List<LocalUserNewV2> rawResults = queryLocalUsers(reversedPhone, residentialId);

        // The rows are copied into a new list, so the sort in the next branch does not reorder the
        // list the controller returned. A null result is treated as no rows.
        List<LocalUserNewV2> allUsers = (rawResults != null) ? new ArrayList<>(rawResults) : new ArrayList<>();

        List<LocalUserNewV2> result;
        // 第二步: OCR 名字匹配或按 times 降序排列
        if (!allUsers.isEmpty() && ocr_name != null && !ocr_name.isEmpty()) {
            result = matchNamesByOCR(reversedPhone, ocr_name, allUsers);
        } else if (!allUsers.isEmpty()) {
            allUsers.sort(ScanDataUtils::compareByTimesDescDefault);
            result = groupByMobile(allUsers);
        } else {
            result = new ArrayList<>();
        }

        // 第三步: 根据 OCR 资料过滤 — 不满足的行直接删除
        result = filterValidMatches(result, ocr_name, apiTopThree);

        // 第四步: 补充地址信息
        for (LocalUserNewV2 user : result) {
            // Each survivor costs one address query, so this loop grows with the filtered list
            // size.
            user.setUserAddress(queryAddressByMobile(user.getUserMobile(), user.getResidentialId()));
        }

        long totalTime = System.currentTimeMillis() - queryStart;
        // The "查询" figure is allUsers.size(), the row count before grouping and filtering.
        Log.i("DB_PERF", "processPhoneMatch 总耗时: " + totalTime + "ms, 查询=" + allUsers.size() + ", 过滤后=" + result.size() + ", pre3=" + apiTopThree);

        return result;
    }

    /**
     * 检查姓名子字符串是否在用户名中存在
     */
    public static boolean containsSubstring(String userName, String ocrName) {
        // An empty OCR name returns false here, unlike String.contains, which is true for an empty
        // argument.
        if (userName == null || userName.isEmpty() || ocrName == null || ocrName.isEmpty()) {
            return false;
        }
        return userName.contains(ocrName);
    }


    /**
     * 计算不按位置的字符匹配分数
     * <p>
     * maskedName 中每个非 '*' 字符在 userName 中找到未使用的相同字符时加 0.8，结果按 maskedName 长度归一。
     */
    public static double computeMatchScore(String maskedName, String userName) {
        // Only the first min(lengths) characters of maskedName are tried, but each one may match
        // any unused character of userName. Example: "A*B" against "BAC" scores 0.8 + 0.8 = 1.6,
        // divided by 3 ≈ 0.533; the maximum is 0.8.
        int minLength = Math.min(maskedName.length(), userName.length());
        char[] userChars = userName.toCharArray();
        boolean[] userUsed = new boolean[userChars.length]; // 记录 userName 中的字符是否已匹配

        double score = 0;
        for (int i = 0; i < minLength; i++) {
            char c = maskedName.charAt(i);
            if (c != '*') {
                for (int j = 0; j < userChars.length; j++) {
                    if (!userUsed[j] && userChars[j] == c) {
                        // 匹配成功，分数累加，同时避免重复匹配
                        score += 0.8;
                        userUsed[j] = true;
                        break;
                    }
                }
            }
        }
        // 返回相似度
        return score / maskedName.length();
    }

    /**
     * 按手机号前缀和OCR姓名过滤匹配结果 — 只保留"手机号前缀 + 姓名首字"均命中的用户
     * <ul>
     *   <li>apiTopThree 为空 → 丢弃</li>
     *   <li>用户手机号不是11位 或 不以 apiTopThree 开头 → 丢弃</li>
     *   <li>OCR姓名为空 或 首字为 '*' → 丢弃</li>
     *   <li>OCR姓名首字与用户某个名字首字相同 → 保留;不同 → 丢弃</li>
     * </ul>
     *
     * @param users      待过滤的初始匹配列表
     * @param ocrName    OCR识别的姓名
     * @param apiTopThree API前3位
     * @return 满足条件的数据;列表为 null 或空时原样返回
     */
    public static List<LocalUserNewV2> filterValidMatches(List<LocalUserNewV2> users, String ocrName, String apiTopThree) {
        // Null or empty input comes back as the same object, so the result can be null. Otherwise
        // a new list is built that keeps the input order.
        if (users == null || users.isEmpty()) return users;

        List<LocalUserNewV2> result = new ArrayList<>();
        for (LocalUserNewV2 user : users) {
            if (matchesPhoneAndName(user, ocrName, apiTopThree)) {
                result.add(user);
            }
        }

        return result;
    }

    /**
     * 计算姓名相似度
     *
     * @param maskedName OCR识别的姓名(可能含 '*')
     * @param userName       本地用户名(可能含 '*')
     * @return 位置匹配分数与字符匹配分数中的较大者,不小于 0
     */
    public static double computeNameSimilarity(String maskedName, String userName) {
        if (maskedName == null || userName == null) return 0;
        // Names with no shared non-'*' character score 0 before any positional penalty is
        // computed. This also keeps empty names away from the divisions below.
        if (!hasCommonChar(maskedName, userName)) return 0;
        double posScore = computePositionalScore(maskedName, userName);
        // The order-free score is used only when both names have at least three characters; for
        // shorter names the positional score is floored at 0. Example: "A*B" against "ACB" has a
        // positional score of 2.5/3 ≈ 0.833 and a fuzzy score of 1.6/3 ≈ 0.533, so the result is
        // 0.833.
        if (maskedName.length() >= 3 && userName.length() >= 3) {
            double fuzzyScore = computeMatchScore(maskedName, userName);
            return Math.max(posScore, fuzzyScore);
        }
        return Math.max(posScore, 0.0);
    }

    /**
     * 按位置比对(从首字开始)
     * <ul>
     *   <li>maskedName[i] 非 '*' 且与 userName[i] 相同 → +1</li>
     *   <li>两者都非 '*' 且不同 → -1</li>
     *   <li>任一为 '*' → +0.5</li>
     * </ul>
     * 结果按 maskedName 长度归一。
     */
    public static double computePositionalScore(String maskedName, String userName) {
        // Positions past the shorter name earn nothing but still count in the divisor, so extra
        // masked characters lower the score. Each position adds between -1 and 1, so the result
        // lies in [-1, 1].
        int minLen = Math.min(maskedName.length(), userName.length());
        double score = 0.0;
        for (int i = 0; i < minLen; i++) {
            char maskedChar = maskedName.charAt(i);
            char userChar = userName.charAt(i);
            if (maskedChar != '*' && maskedChar == userChar) {
                score += 1.0;
            } else if (maskedChar == '*' || userChar == '*') {
                score += 0.5;
            } else {
                score -= 1.0;
            }
        }
        return score / maskedName.length();
    }

    /**
     * 判断两个名字是否至少有一个相同的非 '*' 字符
     *
     * @param maskedName OCR识别的姓名
     * @param userName       本地用户名(允许含 '*')
     * @return 至少一个有效字符重叠即 true
     */
    public static boolean hasCommonChar(String maskedName, String userName) {
        if (maskedName == null || userName == null) return false;
        // maskedName 去 '*' 后和 userName 去 '*' 有交集
        for (int i = 0; i < maskedName.length(); i++) {
            char m = maskedName.charAt(i);
            if (m == '*') continue;
            for (int j = 0; j < userName.length(); j++) {
                char u = userName.charAt(j);
                if (u == '*') continue;
                if (m == u) return true;
            }
        }
        return false;
    }

    /**
     * 判断用户手机号前三位是否一致,且名字首字一致(支持 allNames 中的历史名字)
     */
    public static boolean matchesPhoneAndName(LocalUserNewV2 user, String ocrName, String apiTopThree) {
        String userMobile = user.getUserMobile();

        // 无 pre3 或手机号不合法 → 丢弃
        if (TextUtils.isEmpty(apiTopThree) || userMobile == null || userMobile.length() != 11) {
            return false;
        }

        if (!userMobile.startsWith(apiTopThree)) return false;

        if (TextUtils.isEmpty(ocrName)) return false;

        // Only the first OCR character is compared, so a masked first character makes a match
        // impossible.
        char ocrFirstChar = ocrName.charAt(0);
        if (ocrFirstChar == '*') return false;

        // 收集本地所有可参与匹配的名字(主名 + 历史名字)
        List<String> userNames = new ArrayList<>();
        if (!TextUtils.isEmpty(user.getUserName())) {
            userNames.add(user.getUserName());
        }
        if (!TextUtils.isEmpty(user.getAllNames())) {
            // The split uses the exact " / " separator that groupByMobile joins with, so the two
            // must stay in step.
            for (String n : user.getAllNames().split(" / ")) {
                String trimmed = n.trim();
                if (!trimmed.isEmpty()) userNames.add(trimmed);
            }
        }

        // 命中 = 任一本地名字首字与 OCR 名字首字精确相同
        for (String name : userNames) {
            if (name.isEmpty()) continue;
            if (name.charAt(0) == ocrFirstChar) return true;
        }
        return false;
    }



    /**
     * 检测手机号是否已在联系人库中(老用户)
     *
     * @param userMobile 完整手机号
     */
    public static boolean isKnownUser(String userMobile) {
        return DBLocalUserNewV2Contorller.getInstance().queryLocalUserByRealPhone(userMobile);
    }



    /**
     * 按手机号分组,每个手机号保留第一个遇到的用户记录,
     * 同手机号下的其他名字存入 allNames 字段
     *
     * @param users 待分组的用户列表
     * @return 每个手机号保留首条记录,allNames 合并其他名字
     */
    public static List<LocalUserNewV2> groupByMobile(List<LocalUserNewV2> users) {

        if (users == null || users.isEmpty()) {
            return new ArrayList<>();
        }

        // LinkedHashMap 保持插入顺序,每个手机号保留首条记录
        LinkedHashMap<String, LocalUserNewV2> headByMobile = new LinkedHashMap<>();
        // 按 mobile 收集 "第一条 userName 之外"的其他名字,用于拼 allNames
        Map<String, List<String>> otherNamesByMobile = new HashMap<>();

        for (LocalUserNewV2 user : users) {
            // A null mobile is keyed as "", so all users without a mobile collapse into one group.
            String mobile = user.getUserMobile() != null ? user.getUserMobile() : "";

            // The first row seen for a mobile becomes the head, so the caller's sort order decides
            // which record and primary name are kept.
            if (!headByMobile.containsKey(mobile)) {
                headByMobile.put(mobile, user);
                otherNamesByMobile.put(mobile, new ArrayList<>());
            } else {
                String currentName = user.getUserName();
                LocalUserNewV2 head = headByMobile.get(mobile);
                List<String> others = otherNamesByMobile.get(mobile);

                // Names equal to the head's name, or already collected, are skipped. Example: rows
                // (m1, X), (m1, Y), (m1, X) give one m1 row named X with allNames "Y".
                if (currentName != null && !currentName.isEmpty()
                        && !currentName.equals(head.getUserName())
                        && !others.contains(currentName)) {
                    others.add(currentName);
                }
            }
        }

        List<LocalUserNewV2> result = new ArrayList<>();

        for (Map.Entry<String, LocalUserNewV2> entry : headByMobile.entrySet()) {
            LocalUserNewV2 user = entry.getValue();

            List<String> others = otherNamesByMobile.get(entry.getKey());
            if (others == null || others.isEmpty()) {
                // The head object itself is changed: any earlier allNames is overwritten, or reset
                // to null when there are no other names.
                user.setAllNames(null);
            } else {
                user.setAllNames(TextUtils.join(" / ", others));
            }

            result.add(user);
        }

        return result;
    }

    /**
     * 根据OCR识别的姓名计算匹配率，分为匹配组和未匹配组后分别排序
     *
     * <ul>
     *   <li>LAST_FOUR / THREE_THREE 格式：rate>0.5 为匹配</li>
     *   <li>其他格式：rate>0.4 为匹配</li>
     * </ul>
     * 匹配组按匹配字符数、times 降序，未匹配组按 times 降序，匹配组在前。
     *
     * @param phone     翻转后的手机号
     * @param ocr_name  OCR识别出的姓名（*=遮掩字）
     * @param allUsers  本地数据库中查到的用户
     * @return 分组+排序后的结果
     */
    public static List<LocalUserNewV2> matchNamesByOCR(String phone, String ocr_name, List<LocalUserNewV2> allUsers) {

        if (ocr_name == null || allUsers == null || allUsers.isEmpty()) {
            return new ArrayList<>();
        }

        List<LocalUserNewV2> matched = new ArrayList<>();
        List<LocalUserNewV2> unmatched = new ArrayList<>();

        // The format is read from the reversed, collapsed phone that processPhoneMatch passes in.
        PhoneUtils.PhoneFormatType pt = PhoneUtils.checkPhonePattern(phone);

        for (LocalUserNewV2 user : allUsers) {
            // Users without a name are not scored and keep whatever nameRate, matchedName and
            // matchedCharCount they already had.
            if (user.getUserName() == null || user.getUserName().isEmpty()) {
                unmatched.add(user);
                continue;
            }

            double rate = computeNameSimilarity(ocr_name, user.getUserName());
            user.setNameRate(rate);

            // 按号码格式选择阈值
            boolean isMatched;
            switch (pt) {
                case THREE_THREE:
                case LAST_FOUR:
                    // Formats THREE_THREE and LAST_FOUR need a rate above 0.5, and every other
                    // format above 0.4. A rate exactly at the threshold counts as unmatched.
                    isMatched = rate > 0.5;
                    break;
                default:
                    isMatched = rate > 0.4;
                    break;
            }
            user.setMatchedName(ocr_name);
            // matchedCharCount is set for matched and unmatched users alike, and later orders the
            // matched group.
            user.setMatchedCharCount(countMatchingChars(user.getUserName(), ocr_name));

            if (isMatched) {
                matched.add(user);
            } else {
                unmatched.add(user);
            }
        }

        // 同层内按 times 降序
        matched.sort(ScanDataUtils::compareByTimesDesc);
        unmatched.sort(ScanDataUtils::compareUnmatchedByTimes);

        // 按手机号去重, allNames 累积
        List<LocalUserNewV2> matchedGrouped = groupByMobile(matched);
        List<LocalUserNewV2> unmatchedGrouped = groupByMobile(unmatched);

        // 分组后再排一次
        matchedGrouped.sort(ScanDataUtils::compareByMatchCountThenTimes);
        unmatchedGrouped.sort(ScanDataUtils::compareGroupedByTimes);

        // Matched users always come before unmatched ones.
        List<LocalUserNewV2> result = new ArrayList<>(matchedGrouped);
        result.addAll(unmatchedGrouped);

        return result;
    }

    /**
     * All the times comparators in this class order by times, descending, and behave identically.
     * List.sort is stable, so rows with equal times keep their earlier order.
     */
    public static int compareUnmatchedByTimes(LocalUserNewV2 a, LocalUserNewV2 b) {
        return Integer.compare(b.getTimes(), a.getTimes());
    }

    /**
     * 已匹配组用: matchedCharCount 降序 > times 降序
     */
    public static int compareByMatchCountThenTimes(LocalUserNewV2 a, LocalUserNewV2 b) {
        int byCount = Integer.compare(b.getMatchedCharCount(), a.getMatchedCharCount());
        if (byCount != 0) return byCount;
        return Integer.compare(b.getTimes(), a.getTimes());
    }

    public static int compareGroupedByTimes(LocalUserNewV2 a, LocalUserNewV2 b) {
        return Integer.compare(b.getTimes(), a.getTimes());
    }

    /**
     * 原始 times 降序（默认排序用）
     */
    public static int compareByTimesDescDefault(LocalUserNewV2 a, LocalUserNewV2 b) {
        return Integer.compare(b.getTimes(), a.getTimes());
    }

    public static int compareByTimesDesc(LocalUserNewV2 a, LocalUserNewV2 b) {
        return Integer.compare(b.getTimes(), a.getTimes());
    }

    /**
     * 计算匹配的字符个数(userName 中有多少字符在 ocrName 的有效字符集中出现)
     * 按字符集判定,不按 index
     */
    public static int countMatchingChars(String userName, String ocrName) {
        // Repeats in userName each count: "AAB" against "A*" gives 2.
        if (userName == null || ocrName == null) return 0;
        Set<Character> validChars = new HashSet<>();
        for (char c : ocrName.toCharArray()) {
            if (c != '*') validChars.add(c);
        }
        int matched = 0;
        for (char c : userName.toCharArray()) {
            if (validChars.contains(c)) matched++;
        }
        return matched;
    }

    /**
     * DB查询某小区+手机号下的地址数据，使用出现次数最多的地址
     */
    public static String queryAddressByMobile(String userMobile, Long residentialId) {
        return DBLocalUserNewV3Contorller.getInstance().queryMaxTimesAddress(userMobile, residentialId);
    }

    /**
     * 查询手机号完全匹配的用户，取 times 最多的一条
     */
    public static LocalUserNewV2 queryFullPhoneLocalUser(String phone, Long residentialId) {

        List<LocalUserNewV2> list = DBLocalUserNewV2Contorller.getInstance().queryFullPhoneLocalUser(phone, residentialId);

        if (list.isEmpty()) {
            return null;
        } else {
            // max keeps the first of tied elements, so among equal times the earliest row in the
            // controller's list is returned.
            return list.stream().max(Comparator.comparing(LocalUserNewV2::getTimes)).get();
        }
    }

    /**
     * 翻转手机号，然后把连续的 `*` 压缩为一个 `%`，用于模糊查询。
     */
    public static String reverseAndCollapseStars(String phone) {

        // A null phone throws here, because StringBuilder cannot be built from a null String.
        String reversed = new StringBuilder(phone).reverse().toString();
        // The backreference matches a '*' plus any that follow, so a run of any length becomes one
        // '%'. For example, "138****5678" reverses to "8765****831" and collapses to "8765%831".
        return reversed.replaceAll("(\\*)\\1*", "%");
    }

    /**
     * 查询本地数据库用户信息
     */
    public static List<LocalUserNewV2> queryLocalUsers(String reversedPhone, Long residentialId) {
        return DBLocalUserNewV2Contorller.getInstance().queryLocalUser(reversedPhone, residentialId);
    }

    /**
     * 首次扫描保存用户（无重复才保存）
     *
     * @param userMobile    完整手机号
     * @param userName     用户名
     * @param residentialId  小区ID
     * @return true=成功更新 false=已存在或参数无效
     */
    public static boolean saveUserIfNotExists(String userMobile, String userName, Long residentialId) {

        // All three arguments are required; if any is null the method returns false without
        // touching the database.
        if (userMobile == null || userName == null || residentialId == null) return false;

        DBLocalUserNewV2Contorller dbLocalUserNewV2Contorller = DBLocalUserNewV2Contorller.getInstance();

        List<LocalUserNewV2> existUsers = dbLocalUserNewV2Contorller.queryFullPhoneLocalUser(userMobile, residentialId);
        if (existUsers != null) {
            // Saving is skipped only when the same mobile and residential already holds this exact
            // name. A different name for that mobile goes on to addOrUpdateLocalUser.
            for (LocalUserNewV2 u : existUsers) {
                if (userName.equals(u.getUserName())) {
                    return false; // 用户名已存在，无需保存
                }
            }
        }

        LocalUserNewV2 localUser = new LocalUserNewV2();
        localUser.setResidentialId(residentialId);
        localUser.setUserMobile(userMobile);
        localUser.setUserName(userName);
        // rePhone holds the mobile reversed, the same reversal reverseAndCollapseStars applies to
        // search input.
        localUser.setRePhone(new StringBuilder(userMobile).reverse().toString());
        localUser.setTimes(10);

        return dbLocalUserNewV2Contorller.addOrUpdateLocalUser(localUser);
    }
}
