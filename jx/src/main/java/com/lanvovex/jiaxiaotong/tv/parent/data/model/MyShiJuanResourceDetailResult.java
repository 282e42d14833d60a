/*
 * Turns the JSON of a paper's detail into objects using two parsers: org.json walks the top level
 * and the paper, and fastjson maps each resource entry and each question from its text. A caller
 * hands the response object to parseObject. That method fills the header fields and the entry
 * list, then passes the paper object to ShiJuanList.parseObject, which builds one
 * ShiJuanTiMuListDetail per block with its questions. The getters return only what the last
 * parseObject call stored, so before any call they give null or 0.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The details of one of the user's exam papers: the paper resource (one entry) and the paper
 * itself (shiJuanList), whose blocks hold their questions under "1", "2", ... (the block's place).
 * The server may send shiJuanList as an object or as a string holding one, so it is read with
 * org.json.
 */
public class MyShiJuanResourceDetailResult extends BaseResult implements Serializable {
    /**
     * Replaced by a new list on each parseObject call, so after parsing it is empty rather than
     * null even when the JSON has no array under "list".
     */
    private List<MyShiJuanResourceDetailEntity> list;
    /**
     * optInt gives 0 when the key is missing or not a number.
     */
    private int shiFouXuYaoGengXin;
    private String shiChangZiYuanId;
    private String erWeiMaURL;
    private ShiJuanList shiJuanList;

    /**
     * Throws JSONException when a list element is not an object or a string-form paper is not
     * valid JSON; fields set before that point keep their new values.
     */
    public void parseObject(JSONObject o) throws JSONException {
        // The code is read as a number and stored as decimal text, so a code of 1 becomes "1" and
        // a missing or non-numeric code becomes "0".
        setCode(String.valueOf(o.optInt("code")));
        setMessage(o.optString("message"));
        shiFouXuYaoGengXin = o.optInt("shiFouXuYaoGengXin");
        // isNull is true both for a missing key and for JSON null, so either case leaves the id
        // null instead of optString's fallback text. erWeiMaURL below has no such check and reads
        // as "" when missing.
        shiChangZiYuanId = o.isNull("shiChangZiYuanId") ? null : o.optString("shiChangZiYuanId");
        erWeiMaURL = o.optString("erWeiMaURL");
        list = new ArrayList<>();
        JSONArray items = o.optJSONArray("list");
        for (int i = 0; items != null && i < items.length(); i++) {
            // The element is turned back into text and passed through fastjson, which matches its
            // keys to the properties of MyShiJuanResourceDetailEntity by name.
            list.add(JSON.parseObject(items.getJSONObject(i).toString(), MyShiJuanResourceDetailEntity.class));
        }
        // opt gives the raw value, or null when the key is missing. Only a string or an object
        // leads to a paper; any other value leaves shiJuanList as it was.
        Object paper = o.opt("shiJuanList");
        // An empty string is skipped because new JSONObject("") would throw, so on a fresh object
        // shiJuanList stays null.
        if (paper instanceof String && !((String) paper).isEmpty()) {
            paper = new JSONObject((String) paper);
        }
        if (paper instanceof JSONObject) {
            shiJuanList = new ShiJuanList();
            shiJuanList.parseObject((JSONObject) paper);
        }
    }

    public List<MyShiJuanResourceDetailEntity> getList() {
        return list;
    }

    public int getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public String getErWeiMaURL() {
        return erWeiMaURL;
    }

    public ShiJuanList getShiJuanList() {
        return shiJuanList;
    }

    /**
     * Filled by fastjson; shiJuanDaTiZhuangTai stays 0 when the JSON lacks it.
     */
    public static class MyShiJuanResourceDetailEntity extends MyResourceResult.MyResourceEntity {
        private int shiJuanDaTiZhuangTai;

        public int getShiJuanDaTiZhuangTai() {
            return shiJuanDaTiZhuangTai;
        }

        public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
            this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
        }
    }

    /** The paper: its name, its listening audio (if any) and its blocks. */
    public static class ShiJuanList implements Serializable {
        private String name;
        private String audioPath;
        private List<ShiJuanTiMuListDetail> list;

        /**
         * Package-private; the outer parseObject calls it once a string-form paper has been turned
         * into a JSONObject.
         */
        void parseObject(JSONObject o) throws JSONException {
            name = o.optString("name");
            audioPath = o.optString("audioPath");
            list = new ArrayList<>();
            JSONArray blocks = o.optJSONArray("list");
            for (int i = 0; blocks != null && i < blocks.length(); i++) {
                JSONObject b = blocks.getJSONObject(i);
                ShiJuanTiMuListDetail block = new ShiJuanTiMuListDetail();
                block.paperBlocksName = b.optString("paperBlocksName");
                // Each block gets its own list, empty when no questions are found, so getTimu() is
                // never null for a parsed block.
                block.timu = new ArrayList<>();
                // Questions sit under the block's 1-based position: index 0 reads "1" and index 1
                // reads "2". For
                // [{"paperBlocksName":"A","1":[q1,q2]},{"paperBlocksName":"B","2":[q3]}], block A
                // gets two questions and B gets one. A block whose array sits under any other key
                // gets none.
                JSONArray questions = b.optJSONArray(String.valueOf(i + 1));
                for (int k = 0; questions != null && k < questions.length(); k++) {
                    // fastjson maps each question, including its nested
                    // compoundProblemAnswerVoList, through the setters of ShiJuanTiMuInfo and
                    // CompoundProblemAnswerVoListEntity.
                    block.timu.add(JSON.parseObject(questions.getJSONObject(k).toString(), ShiJuanTiMuInfo.class));
                }
                list.add(block);
            }
        }

        public String getName() {
            return name;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public List<ShiJuanTiMuListDetail> getList() {
            return list;
        }
    }

    /** A block of the paper and its questions. */
    public static class ShiJuanTiMuListDetail implements Serializable {
        private String paperBlocksName;
        private List<ShiJuanTiMuInfo> timu;

        public String getPaperBlocksName() {
            return paperBlocksName;
        }

        public List<ShiJuanTiMuInfo> getTimu() {
            return timu;
        }
    }

    /** A question: its text (HTML), type name, score, answer and its parts. */
    public static class ShiJuanTiMuInfo implements Serializable {
        private String exerciseId;
        private String content;
        private String typeName;
        /**
         * A double, so a score such as 2.5 is kept as sent; it is 0.0 when the JSON lacks it.
         */
        private double score;
        private String answers;
        private String explain;
        private List<CompoundProblemAnswerVoListEntity> compoundProblemAnswerVoList;

        public String getExerciseId() {
            return exerciseId;
        }

        public void setExerciseId(String exerciseId) {
            this.exerciseId = exerciseId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<CompoundProblemAnswerVoListEntity> getCompoundProblemAnswerVoList() {
            return compoundProblemAnswerVoList;
        }

        public void setCompoundProblemAnswerVoList(List<CompoundProblemAnswerVoListEntity> compoundProblemAnswerVoList) {
            this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
        }

        /** A part of a question: subType 1 single choice, 2 multiple choice, 3 true or false. */
        public static class CompoundProblemAnswerVoListEntity implements Serializable {
            private int subType;
            private String answer;
            private String ziTiZuoDaNeiRong;
            private String ziTiZuoDaYuYin;

            public int getSubType() {
                return subType;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getZiTiZuoDaNeiRong() {
                return ziTiZuoDaNeiRong;
            }

            public void setZiTiZuoDaNeiRong(String ziTiZuoDaNeiRong) {
                this.ziTiZuoDaNeiRong = ziTiZuoDaNeiRong;
            }

            public String getZiTiZuoDaYuYin() {
                return ziTiZuoDaYuYin;
            }

            public void setZiTiZuoDaYuYin(String ziTiZuoDaYuYin) {
                this.ziTiZuoDaYuYin = ziTiZuoDaYuYin;
            }

            /**
             * subType 2 has no helper of its own. A subType of 0, as left when the key is absent,
             * makes both helpers false.
             */
            public boolean isSingleChoiceItem() {
                return subType == 1;
            }

            public boolean isTrueOrFalseItem() {
                return subType == 3;
            }
        }
    }
}
