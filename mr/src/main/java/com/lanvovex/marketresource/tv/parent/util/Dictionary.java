/*
 * Translates between the Chinese labels shown for filters and resource attributes and the numeric
 * codes or price ranges paired with them, in both directions. Public arrays hold label lists, and
 * for most of them a label's position is also its code, which the index-based converters near the
 * end rely on. Private maps, filled only in the static initializer, hold label-to-code pairs for
 * the get…Value methods and for reverse lookups that scan their entries. Map codes do not always
 * equal array positions, so a code taken from one path should not be fed to the other.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.text.TextUtils;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class Dictionary {

    /**
     * 学段：0为全部，1为小学，2为初中，3为高中
     */
    public static String [] XUE_DUAN = {"全部","小学","初中","高中"};

    /**
     * 学科：0为全部，1为语文，2为数学，3为英语，4为科学，5为物理，6为化学，7为生物，8为政治，9为历史与社会，10为地理，11为历史
     */
    public static String [] XUE_KE = {"全部","语文","数学","英语","科学","物理","化学","生物","政治","历史与社会","地理","历史"};

    /**
     * 年级：0为全部，1为一年级，2为二年级，3为三年级，4为四年级，5为五年级，6为六年级，7为七年级，8为八年级，9为九年级，10为高一，11为高二，12为高三
     */
    public static String [] NIAN_JI = {"全部","一年级","二年级","三年级","四年级","五年级","六年级","七年级","八年级","九年级","高一","高二","高三"};

    /**
     * 资源来源：0为全部，1为创建的，2为获取的
     */
    public static String[] ZIYUAN_LAIYUAN = {"全部","创建的","获取的"};

    /**
     * 价格：0为全部，1为0-50，2为50-100，3为100-200，4为200-500，5为500-1000
     */
    public static String[] JIA_GE = {"全部","0-50","50-100","100-200","200-500","500-1000"};

    /**
     * 免费标志：0为全部，1为免费，2为收费
     */
    public static String[] ZIYUAN_MIANFEIBIAOZHI = {"全部","免费","收费"};

    /**
     * 排序规则
     */
    public static String[] ZIYUAN_PAIXU = {"最新靠前","人气高靠前","价格低靠前"};

    /**
     * 资源类型：0为全部，1为教案，2为视频，3为试题，4为试卷，5为学习单，6为课件
     */
    public static String[] ZIYUAN_LEIXING = {"全部","教案","视频","试题","试卷","学习单","课件"};

    /**
     * 资源类型
     */
    public static String[] ZIYUAN_LEIXING2 = {"全部","教案","视频","试题","试卷"};

    public static String[] ACCOUNT_LEIXING = {"全部","收入","支出"};

    public static String[] Notification_LEIXING = {"不通知","全部通知","收费","免费"};

    /**
     * Label-to-code tables. None holds a "全部" key except MAP_ACCOUNT_LEIXING, and some codes
     * differ from array positions: in MAP_ZIYUAN_LAIYUAN "创建的" is 0 though it sits at index 1 of
     * ZIYUAN_LAIYUAN, and "课件" is 7 though it sits at index 6 of ZIYUAN_LEIXING.
     */
    private static Map<String, Integer> MAP_XUE_DUAN = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_XUE_KE = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_NIAN_JI = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_ZIYUAN_LAIYUAN = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_ZIYUAN_MIANFEIBIAOZHI = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_ZIYUAN_PAIXU = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_ZIYUAN_LEIXING = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_ACCOUNT_LEIXING = new HashMap<String, Integer>();
    private static Map<String, Integer> MAP_NOTIFICATION = new HashMap<String, Integer>();

    static {
        //资源来源：0为创建的，1为获取的
        MAP_ZIYUAN_LAIYUAN.put("创建的", 0);
        MAP_ZIYUAN_LAIYUAN.put("获取的", 1);
        //排序规则：1为最新靠前，2为人气高靠前，3为价格低靠前
        MAP_ZIYUAN_PAIXU.put("最新靠前", 1);
        MAP_ZIYUAN_PAIXU.put("人气高靠前", 2);
        MAP_ZIYUAN_PAIXU.put("价格低靠前", 3);
        //免费标志：0为免费，1为收费
        MAP_ZIYUAN_MIANFEIBIAOZHI.put("免费", 0);
        MAP_ZIYUAN_MIANFEIBIAOZHI.put("收费", 1);
        //资源类型：1为教案，2为视频，3为试题，4为试卷，5为学习单，7为课件
        MAP_ZIYUAN_LEIXING.put("教案", 1);
        MAP_ZIYUAN_LEIXING.put("视频", 2);
        MAP_ZIYUAN_LEIXING.put("试题", 3);
        MAP_ZIYUAN_LEIXING.put("试卷", 4);
        MAP_ZIYUAN_LEIXING.put("学习单", 5);
        MAP_ZIYUAN_LEIXING.put("课件", 7);
        //学段：1为小学，2为初中，3为高中
        MAP_XUE_DUAN.put("小学", 1);
        MAP_XUE_DUAN.put("初中", 2);
        MAP_XUE_DUAN.put("高中", 3);
        //学科：1为语文，2为数学，3为英语，4为科学，5为物理，6为化学，7为生物，8为政治，9为历史与社会，10为地理，11为历史
        MAP_XUE_KE.put("语文", 1);
        MAP_XUE_KE.put("数学", 2);
        MAP_XUE_KE.put("英语", 3);
        MAP_XUE_KE.put("科学", 4);
        MAP_XUE_KE.put("物理", 5);
        MAP_XUE_KE.put("化学", 6);
        MAP_XUE_KE.put("生物", 7);
        MAP_XUE_KE.put("政治", 8);
        MAP_XUE_KE.put("历史与社会", 9);
        MAP_XUE_KE.put("地理", 10);
        MAP_XUE_KE.put("历史", 11);
        //年级：1为一年级，2为二年级，3为三年级，4为四年级，5为五年级，6为六年级，7为七年级，8为八年级，9为九年级，10为高一，11为高二，12为高三
        MAP_NIAN_JI.put("一年级", 1);
        MAP_NIAN_JI.put("二年级", 2);
        MAP_NIAN_JI.put("三年级", 3);
        MAP_NIAN_JI.put("四年级", 4);
        MAP_NIAN_JI.put("五年级", 5);
        MAP_NIAN_JI.put("六年级", 6);
        MAP_NIAN_JI.put("七年级", 7);
        MAP_NIAN_JI.put("八年级", 8);
        MAP_NIAN_JI.put("九年级", 9);
        MAP_NIAN_JI.put("高一", 10);
        MAP_NIAN_JI.put("高二", 11);
        MAP_NIAN_JI.put("高三", 12);

        //全部|收入|支出
        MAP_ACCOUNT_LEIXING.put("全部",0);
        MAP_ACCOUNT_LEIXING.put("收入",1);
        MAP_ACCOUNT_LEIXING.put("支出",2);

        //消息通知设置：0为全部通知、1为免费、2为收费、3为不通知
        MAP_NOTIFICATION.put("不通知",3);
        MAP_NOTIFICATION.put("全部通知",0);
        MAP_NOTIFICATION.put("收费",2);
        MAP_NOTIFICATION.put("免费",1);

    }

    /**
     * Null or empty input gives null, and so does any label missing from MAP_NOTIFICATION; "全部通知"
     * gives 0.
     */
    public static Integer getNotificationValue(String typeName){
        if(typeName!=null && !"".equals(typeName)) {
            return MAP_NOTIFICATION.get(typeName);
        }
        return null;
    }
    /**
     * Scans the notification entries and returns the key of the first one whose value compares ==
     * to the argument; null input, or no match, gives null.
     */
    public static String Notification(Integer value){
        String str=null;
        if(value!=null){
            Set<Map.Entry<String,Integer>> set=MAP_NOTIFICATION.entrySet();
            Iterator<Map.Entry<String,Integer>> iter=set.iterator();
            while(iter.hasNext()){
                Map.Entry<String,Integer> entry=iter.next();
                if(value==(entry.getValue())){
                    str=entry.getKey();
                    break;
                }
            }
        }
        return str;
    }

    /**
     * Unlike the other value lookups, "全部" is not filtered out here, because MAP_ACCOUNT_LEIXING
     * maps it to 0.
     */
    public static Integer getAccountLeixingValue(String typeName){
        if(typeName!=null && !"".equals(typeName)) {
            return MAP_ACCOUNT_LEIXING.get(typeName);
        }
        return null;
    }



    /**
     * Turns a price label into [lower, upper] bounds, e.g. "50-100" gives [50.0, 100.0]. "全部",
     * null, empty or any unknown label gives null rather than an array, so callers must check for
     * null before indexing.
     */
    public static Double[] getJiaGeValues(String jiage){
        Double[] jiages=new Double[2];
        if(jiage!=null && !jiage.equals("")){
            if(jiage.equals(JIA_GE[0])){
                jiages=null;
            }else if(jiage.equals(JIA_GE[1])){
                jiages[0]=0.0;
                jiages[1]=50.0;
            }else if(jiage.equals(JIA_GE[2])){
                jiages[0]=50.0;
                jiages[1]=100.0;
            }else if(jiage.equals(JIA_GE[3])){
                jiages[0]=100.0;
                jiages[1]=200.0;
            }else if(jiage.equals(JIA_GE[4])){
                jiages[0]=200.0;
                jiages[1]=500.0;
            }else if(jiage.equals(JIA_GE[5])){
                jiages[0]=500.0;
                jiages[1]=1000.0;
            }else{
                jiages=null;
            }
        }else{
            jiages=null;
        }
        return jiages;
    }
    /**
     * Inverse of getJiaGeValues: the pair [100.0, 200.0] gives "100-200". Null, empty, or a pair
     * matching no band falls back to the "全部" label, since issted starts as JIA_GE[0].
     */
    public  static String getJiaGeArea(double[] jiage){
        String issted=Dictionary.JIA_GE[0];
        if(jiage!=null && jiage.length!=0){
            if(jiage[0]==0 && jiage[1]==50.0){
                issted=Dictionary.JIA_GE[1];
            }else if(jiage[0]==50.0 && jiage[1]==100.0){
                issted=Dictionary.JIA_GE[2];
            }else if(jiage[0]==100.0 && jiage[1]==200.0){
                issted=Dictionary.JIA_GE[3];
            }else if(jiage[0]==200.0 && jiage[1]==500.0){
                issted=Dictionary.JIA_GE[4];
            }else if(jiage[0]==500.0 && jiage[1]==1000.0){
                issted=Dictionary.JIA_GE[5];
            }
        }
        return issted;
    }
    /**
     * Same matching as the double[] overload, but the bounds arrive as text and are parsed first,
     * so {"0", "50"} gives "0-50". Double.parseDouble throws on text that is not a number, and
     * this method does not catch that.
     */
    public static String getJiaGeArea(String[] jiage) {
        String issted;
        if (jiage != null && jiage.length != 0) {
            Double jiqGeQi = Double.parseDouble(jiage[0]);
            Double jiqGeZhi = Double.parseDouble(jiage[1]);
            // The boxed Double is unboxed against the primitive operand, so these are numeric
            // comparisons, not reference comparisons.
            if (jiqGeQi == (double) 0 && jiqGeZhi == (double) 50) {
                issted = Dictionary.JIA_GE[1];
            } else if (jiqGeQi == (double) 50 && jiqGeZhi == (double) 100) {
                issted = Dictionary.JIA_GE[2];
            } else if (jiqGeQi == (double) 100 && jiqGeZhi == (double) 200) {
                issted = Dictionary.JIA_GE[3];
            } else if (jiqGeQi == (double) 200 && jiqGeZhi == (double) 500) {
                issted = Dictionary.JIA_GE[4];
            } else if (jiqGeQi == (double) 500 && jiqGeZhi == (double) 1000) {
                issted = Dictionary.JIA_GE[5];
            } else {
                issted = Dictionary.JIA_GE[0];
            }
        } else {
            issted = Dictionary.JIA_GE[0];
        }
        return issted;
    }
    /*
        学段
     */
    public static Integer getXueDuanValue(String xueDuanMing){
        // Null, empty and "全部" all give null, meaning no stage filter; an unknown name also gives
        // null because map lookup finds nothing.
        if(xueDuanMing!=null && !"".equals(xueDuanMing) && !xueDuanMing.equals("全部")) {
            return MAP_XUE_DUAN.get(xueDuanMing);
        }
        return null;
    }

    /**
     * Same contract as getXueDuanValue, e.g. "物理" gives 5.
     */
    public static  Integer getXueKeValue (String xueke){
        if(xueke!=null && !"".equals(xueke) && !xueke.equals("全部")) {
            return MAP_XUE_KE.get(xueke);
        }
        return null;
    }
    /**
     * Reverse lookup by scanning MAP_XUE_KE; it returns the key of the first entry whose value
     * compares == to xueke, or null when the input is null or nothing matches.
     */
    public static String getXueKeName(Integer xueke){
        String str=null;
        if(xueke!=null && !"".equals(xueke) && !xueke.equals("全部")){
            Set<Map.Entry<String,Integer>> set=MAP_XUE_KE.entrySet();
            Iterator<Map.Entry<String,Integer>> iter=set.iterator();
            while(iter.hasNext()){
                Map.Entry<String,Integer> entry=iter.next();
                if(xueke==(entry.getValue())){
                    str=entry.getKey();
                    break;
                }
            }
        }
        return str;
    }
    /**
     * "创建的" gives 0 and "获取的" gives 1 from the map, not their ZIYUAN_LAIYUAN positions 1 and 2.
     */
    public static Integer getZiyuanLaiyuanValue(String ziyuanLaiyuan) {
        if(ziyuanLaiyuan!=null && !"".equals(ziyuanLaiyuan) && !ziyuanLaiyuan.equals("全部")) {
            return MAP_ZIYUAN_LAIYUAN.get(ziyuanLaiyuan);
        }
        return null;
    }

    /**
     * Matches the text against each code's decimal form, so "1" gives "获取的". Empty text or a code
     * with no entry, such as "2", falls back to "全部".
     */
    public static String ZiyuanLaiyuan(String value) {
        if (!TextUtils.isEmpty(value)) {
            Set<Map.Entry<String, Integer>> set = MAP_ZIYUAN_LAIYUAN.entrySet();
            Iterator<Map.Entry<String, Integer>> iter = set.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Integer> entry = iter.next();
                if (value.equals("" + String.valueOf(entry.getValue()))) {
                    return entry.getKey();
                }
            }
        }
        return "全部";
    }

    /**
     * Integer version of the lookup above; it compares with == against each entry's value and
     * returns "全部" for null or no match.
     */
    public static String ZiyuanLaiyuan(Integer value) {
        if (value!=null) {
            Set<Map.Entry<String, Integer>> set = MAP_ZIYUAN_LAIYUAN.entrySet();
            Iterator<Map.Entry<String, Integer>> iter = set.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Integer> entry = iter.next();
                if (value==(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return "全部";
    }
    /**
     * Codes come from MAP_ZIYUAN_LEIXING, so "课件" gives 7.
     */
    public static Integer getZiyuanLeixingValue(String ziyuanLeixing) {
        if(ziyuanLeixing!=null && !"".equals(ziyuanLeixing) && !ziyuanLeixing.equals("全部")) {
            return MAP_ZIYUAN_LEIXING.get(ziyuanLeixing);
        }
        return null;
    }

    /**
     * Text-code reverse lookup: "7" gives "课件", while "6" matches no entry and gives "全部".
     */
    public static String ZiyuanLeixing(String value) {
        if (!TextUtils.isEmpty(value)) {
            Set<Map.Entry<String, Integer>> set = MAP_ZIYUAN_LEIXING.entrySet();
            Iterator<Map.Entry<String, Integer>> iter = set.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Integer> entry = iter.next();
                if (value.equals("" + String.valueOf(entry.getValue()))) {
                    return entry.getKey();
                }
            }
        }
        return "全部";
    }

    /**
     * Same reverse lookup with an Integer, using == against each entry's value; null or no match
     * gives "全部".
     */
    public static String ZiyuanLeixing(Integer value) {
        if (value!=null) {
            Set<Map.Entry<String, Integer>> set = MAP_ZIYUAN_LEIXING.entrySet();
            Iterator<Map.Entry<String, Integer>> iter = set.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Integer> entry = iter.next();
                if (value==(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return "全部";
    }

    /**
     * Returns 1 to 3 for the three sort labels; "全部" is filtered out even though ZIYUAN_PAIXU
     * never contains it.
     */
    public static Integer getZiyuanPaixuValue(String paixu) {
        if(paixu!=null && !"".equals(paixu) && !paixu.equals("全部")) {
            return MAP_ZIYUAN_PAIXU.get(paixu);
        }
        return null;
    }

    /*
        年级
     */
    public static Integer getNianJiValue(String nianji){
        // "高一" gives 10; null, empty, "全部" or an unknown grade gives null.
        if(nianji!=null && !"".equals(nianji) && !nianji.equals("全部")) {
            return MAP_NIAN_JI.get(nianji);
        }
        return null;
    }
    /**
     * Scans MAP_NIAN_JI for the first entry whose value compares == to nianji and returns its
     * name; null input or no match gives null.
     */
    public static String getNianjiName(Integer nianji){
        String str=null;
        if(nianji!=null && !"".equals(nianji) && !nianji.equals("全部")){
            Set<Map.Entry<String,Integer>> set=MAP_NIAN_JI.entrySet();
            Iterator<Map.Entry<String,Integer>> iter=set.iterator();
            while(iter.hasNext()){
                Map.Entry<String,Integer> entry=iter.next();
                if(nianji==(entry.getValue())){
                    str=entry.getKey();
                    break;
                }
            }
        }
        return str;
    }

    /**
     * "免费" gives 0 and "收费" gives 1, whereas ZIYUAN_MIANFEIBIAOZHI places them at indexes 1 and 2.
     */
    public static Integer getMianFeiBiaoZhiValue(String mianFeiBiaoZhi){
        if(mianFeiBiaoZhi!=null && !"".equals(mianFeiBiaoZhi) && !mianFeiBiaoZhi.equals("全部")) {
            return MAP_ZIYUAN_MIANFEIBIAOZHI.get(mianFeiBiaoZhi);
        }
        return null;
    }

    //根据年级获取学段
    public static String getXuduanByNianji(String nianji) {
        // Grades one to six map to "小学", seven to nine to "初中", and 高一 to 高三 to "高中". The
        // kindergarten classes 小班, 中班 and 大班 map to "幼儿园", though NIAN_JI does not list them.
        // Anything else, including "全部", null or empty, leaves the result null.
        String xueduan = null;
        if (nianji != null && !"".equals(nianji)) {
            if (nianji.equals("一年级") || nianji.equals("二年级") || nianji.equals("三年级") || nianji.equals("四年级") || nianji.equals("五年级") || nianji.equals("六年级")) {
                xueduan = "小学";
            } else if (nianji.equals("八年级") || nianji.equals("七年级") || nianji.equals("九年级")) {
                xueduan = "初中";
            } else if (nianji.equals("高一") || nianji.equals("高二") || nianji.equals("高三")) {
                xueduan = "高中";
            } else if (nianji.equals("小班") || nianji.equals("中班") || nianji.equals("大班")) {
                xueduan = "幼儿园";
            }
        }
        return xueduan;
    }

    //判断年级是否属于该学段
    public static Boolean isNianjiInXuDuan(String niaji, String xueduan) {
        // Gives a three-state answer: null when either argument is null, true when the grade
        // belongs to the stage (e.g. "七年级" with "初中"), and false otherwise (e.g. "七年级" with "高中").
        Boolean isTrue = null;
        if (niaji != null && xueduan != null) {
            if ((niaji.equals("一年级") || niaji.equals("二年级") || niaji.equals("三年级") || niaji.equals("四年级") || niaji.equals("五年级") || niaji.equals("六年级"))
                    && xueduan.equals("小学")) {
                isTrue = true;
            } else if ((niaji.equals("八年级") || niaji.equals("七年级") || niaji.equals("九年级")) && xueduan.equals("初中")) {
                isTrue = true;
            } else if ((niaji.equals("高一") || niaji.equals("高二") || niaji.equals("高三")) && xueduan.equals("高中")) {
                isTrue = true;
            } else if ((niaji.equals("小班") || niaji.equals("中班") || niaji.equals("大班")) && xueduan.equals("幼儿园")) {
                isTrue = true;
            } else {
                isTrue = false;
            }
        }
        return isTrue;
    }

    /**
     * Returns the first grade of a stage, e.g. "初中" gives "七年级". xueDuanName must be non-null
     * since equals is called on it; "幼儿园", "全部" or "" gives null.
     */
    public static String getDefaultNianji(String xueDuanName) {
        String nianji = null;
        if (xueDuanName.equals("高中")) {
            nianji = "高一";
        } else if (xueDuanName.equals("初中")) {
            nianji = "七年级";
        } else if (xueDuanName.equals("小学")) {
            nianji = "一年级";
        }
        return nianji;
    }

    /**
     * Converts the stage code to a name through XueDuan, so 2 becomes "初中" and then "七年级". A null
     * or out-of-range code becomes "" and so yields null. The name and the result are logged
     * before returning, which calls the String overload twice.
     */
    public static String getDefaultNianji(Integer xueDuanValue) {
        String xueduanName=XueDuan(xueDuanValue);
        CLog.i("Dictionary",""+xueduanName);
        CLog.i("Dictionary",""+getDefaultNianji(xueduanName));
        return getDefaultNianji(xueduanName);
    }

    /**
     * Formats one subject code or several codes joined by "|" as names separated by "、", e.g.
     * "2|5" gives "数学、物理". subject must be non-null.
     */
    public static String subjectFormat(String subject){
        if(subject.indexOf("|")==-1){
            return XueKe(subject);
        }else{
            // split takes a regular expression, so the bar is escaped to split on the literal
            // character.
            String[] sss = subject.split("\\|");
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<sss.length;i++){
                sb.append(XueKe(sss[i]));
                sb.append("、");
            }
            // Removes the separator appended after the last name. A code that does not resolve
            // still adds an empty name, so "2|99" gives "数学、".
            sb.delete(sb.length()-1, sb.length());
            return sb.toString();
        }
    }

    // 以下转换方法在编号无效时返回默认值
    public static String NianJi(String nianji) {
        // Uses the code as an index into the local grade list, e.g. "3" gives "三年级". Empty input,
        // non-numeric text and codes outside 0 to 12 all give "", since the thrown exception is
        // caught and value keeps its initial "".
        if (TextUtils.isEmpty(nianji)) return "";
        String value = "";
        try {
            String mNianJi[] = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
            value = mNianJi[Integer.parseInt(nianji)];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Integer form of NianJi: null gives "", and 0 gives "全部" rather than an empty string.
     */
    public static String NianJi(Integer nianji) {
        String value = "";
        try {
            if (nianji == null) return "";
            String mNianJi[] = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
            value = mNianJi[nianji];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Index-based subject name, e.g. "9" gives "历史与社会". Empty, non-numeric or out-of-range input
     * (outside 0 to 11) gives "".
     */
    public static String XueKe(String xueke) {
        if (TextUtils.isEmpty(xueke)) return "";
        String value = "";
        try {
            String mXueKe[] = {"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
            value = mXueKe[Integer.parseInt(xueke)];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same as the text form, taking the code directly; null gives "".
     */
    public static String XueKe(Integer xueke) {
        String value = "";
        try {
            if (xueke == null) return "";
            String mXueKe[] = {"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
            value = mXueKe[xueke];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The local list ends with "幼儿园" at index 4, which XUE_DUAN does not contain, so "4" resolves
     * here but has no entry in MAP_XUE_DUAN.
     */
    public static String XueDuan(String xueduan) {
        if (TextUtils.isEmpty(xueduan)) return "";
        String value = "";
        try {
            String mXuduan[] = {"全部", "小学", "初中", "高中","幼儿园"};
            value = mXuduan[Integer.parseInt(xueduan)];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Integer form used by getDefaultNianji(Integer); null or a code outside 0 to 4 gives "".
     */
    public static String XueDuan(Integer xueduan) {
        String value = "";
        try {
            if (xueduan == null) return "";
            String mXuduan[] = {"全部", "小学", "初中", "高中","幼儿园"};
            value = mXuduan[xueduan];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Maps an identity code at positions 0 to 7 to its label; empty, non-numeric or out-of-range
     * text gives "".
     */
    public static String ShenFen(String shenfen) {
        if (TextUtils.isEmpty(shenfen)) return "";
        String value = "";
        try {
            String mXuduan[] = {"全部", "老师", "在校生", "博士", "研究生", "博士后", "硕士", "其他"};
            value = mXuduan[Integer.parseInt(shenfen)];
        } catch (Exception e) {
        }
        return value;
    }


    /**
     * Index 0 here means unknown, not all. Empty input gives "", but a non-numeric or out-of-range
     * code, such as "6", keeps the default "未知" because value is set before parsing.
     */
    public static String LeiXing(String type) {
        if (TextUtils.isEmpty(type)) return "";
        String value = "未知";
        try {
            String mXuduan[] = {"未知", "教案", "视频", "试题", "试卷", "学习单"};
            value = mXuduan[Integer.parseInt(type)];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Null gives "", while an out-of-range code such as 7 gives "未知"; the lookup uses the local
     * five-type list, not the codes in MAP_ZIYUAN_LEIXING.
     */
    public static String LeiXing(Integer type) {
        String value = "未知";
        try {
            if (type == null) return "";
            String mXuduan[] = {"未知", "教案", "视频", "试题", "试卷", "学习单"};
            value = mXuduan[type];
        } catch (Exception e) {
        }
        return value;
    }
}
