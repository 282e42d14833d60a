/*
 * Holds an exam paper resource detail reply and builds it from an org.json JSONObject in
 * parseObject. parseObject copies the top-level status, ids and URLs, and lets fastjson turn the
 * "list" text into MyResDetailShijuan items. It then walks the nested "shiJuanList" object by
 * hand: each element of its "list" array becomes a ShiJuanTiMuListDetail block, and each question
 * in a block is parsed by fastjson into a ShiJuanTiMuInfo. ShiJuanTiMuInfo can also cross a
 * Parcel; its write and read steps must keep one field order, and it nests
 * CompoundProblemAnswerVoListEntity for the sub-questions of a compound question.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * parseObject fills the code and message held by BaseResult from the top-level "code" and
 * "message" keys. Each nested type declared here is Serializable too.
 */
public class MyResDetailShijuanResponse extends BaseResult  implements Serializable {

	/**
	 * Read with optInt, so it is 0 when the key is missing.
	 */
	private int shiFouXuYaoGengXin;
	
	private List<MyResDetailShijuan> list;
	
	/**
	 * parseObject does not fill this list; only setHaoYouYiDuJiLu does.
	 */
	private List<HaoYouYiDuJiLu> haoYouYiDuJiLuList;
	
	/**
	 * This and the two URL fields are read with optString, so a missing key gives "" rather than
	 * null.
	 */
	private String shiChangZiYuanId;
	
	private String erWeiMaURL;//【答案】 答案url
	
	private String shiJuanUrl;//【试卷】试卷URL
	
	/**
	 * Built by hand in parseObject, and left null when the nested JSON cannot be parsed.
	 */
	private ShiJuanTiMuList shiJuanList;//试卷信息
	
	
	
	public int getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	public List<MyResDetailShijuan> getList() {
		return list;
	}

	public void setList(List<MyResDetailShijuan> list) {
		this.list = list;
	}

	/**
	 * The accessor pair exposes a bean property named haoYouYiDuJiLu, not the field name
	 * haoYouYiDuJiLuList.
	 */
	public List<HaoYouYiDuJiLu> getHaoYouYiDuJiLu() {
		return haoYouYiDuJiLuList;
	}

	public void setHaoYouYiDuJiLu(List<HaoYouYiDuJiLu> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}

	
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public String getErWeiMaURL() {
		return erWeiMaURL;
	}

	public void setErWeiMaURL(String erWeiMaURL) {
		this.erWeiMaURL = erWeiMaURL;
	}

	public String getShiJuanUrl() {
		return shiJuanUrl;
	}

	public void setShiJuanUrl(String shiJuanUrl) {
		this.shiJuanUrl = shiJuanUrl;
	}

	public ShiJuanTiMuList getShiJuanList() {
		return shiJuanList;
	}

	public void setShiJuanList(ShiJuanTiMuList shiJuanList) {
		this.shiJuanList = shiJuanList;
	}

	/**
	 * 试卷信息
	 */
	public static class ShiJuanTiMuList implements Serializable{

		private String result;
		private String name;
		private String message;
		/**
		 * Blocks in JSON array order. Set only when the source "list" value is non-empty, and null
		 * otherwise or when that array is empty.
		 */
		private List<ShiJuanTiMuListDetail> list;

		private int exerciseCount;//练习数量
		private int totalTime;//答题时间
		private String fileType;//文件类型
		private String audioPath;//听力地址
		
		public String getResult() {
			return result;
		}
		public void setResult(String result) {
			this.result = result;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public List<ShiJuanTiMuListDetail> getList() {
			return list;
		}
		public void setList(List<ShiJuanTiMuListDetail> list) {
			this.list = list;
		}
		
		public int getExerciseCount() {
			return exerciseCount;
		}
		public void setExerciseCount(int exerciseCount) {
			this.exerciseCount = exerciseCount;
		}
		public int getTotalTime() {
			return totalTime;
		}
		public void setTotalTime(int totalTime) {
			this.totalTime = totalTime;
		}
		public String getFileType() {
			return fileType;
		}
		public void setFileType(String fileType) {
			this.fileType = fileType;
		}
		public String getAudioPath() {
			return audioPath;
		}
		public void setAudioPath(String audioPath) {
			this.audioPath = audioPath;
		}
		
		public void parseShiJuanList(List<ShiJuanTiMuInfo> shiJuanTiMuInfos){
			for(ShiJuanTiMuInfo entity : shiJuanTiMuInfos){
				
			
			}
		}
		
	}

	/**
	 * One block of the paper, built in parseObject from one element of the shiJuanList "list"
	 * array.
	 */
	public static class ShiJuanTiMuListDetail implements Serializable{
		
		
		
		/**
		 * Zero-based position of the block in the array, stored as text. For example, the first
		 * block gets "0" even though its questions are read from key "1".
		 */
		private String index;
		private String paperBlocksName;
		private int blocksDisplayOrder;//小题题型排序
		private int exerciseCount;//小题题型练习数量
		private int paperBlockType;//小题题型
		private String id;//大题对应试卷题目id
		private int totalScore;//小题题型总分
		/**
		 * The block's questions in the order of their JSON array. Each one is parsed by fastjson.
		 */
		private List<ShiJuanTiMuInfo> timu;
		
		public String getIndex() {
			return index;
		}
		public void setIndex(String index) {
			this.index = index;
		}
		public String getPaperBlocksName() {
			return paperBlocksName;
		}
		public void setPaperBlocksName(String paperBlocksName) {
			this.paperBlocksName = paperBlocksName;
		}
		public List<ShiJuanTiMuInfo> getTimu() {
			return timu;
		}
		public void setTimu(List<ShiJuanTiMuInfo> timu) {
			this.timu = timu;
		}
		public int getExerciseCount() {
			return exerciseCount;
		}
		public void setExerciseCount(int exerciseCount) {
			this.exerciseCount = exerciseCount;
		}
		public int getBlocksDisplayOrder() {
			return blocksDisplayOrder;
		}
		public void setBlocksDisplayOrder(int blocksDisplayOrder) {
			this.blocksDisplayOrder = blocksDisplayOrder;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public int getPaperBlockType() {
			return paperBlockType;
		}
		public void setPaperBlockType(int paperBlockType) {
			this.paperBlockType = paperBlockType;
		}
		public int getTotalScore() {
			return totalScore;
		}
		public void setTotalScore(int totalScore) {
			this.totalScore = totalScore;
		}
		
	}

	/**
	 * One question of a block. fastjson fills it through its no-argument constructor and setters.
	 * The Parcel constructor and writeToParcel carry it between Android components.
	 */
	public static class ShiJuanTiMuInfo implements Parcelable,Serializable{
		
		private int shiFouZuoDa;//题 是否做答
		private String exerciseId;//题目编号
		private String shiFouYouZiTi;
		private String answers;
		private String typeName;
		private int displayOrder;
		private String content;
		private List<CompoundProblemAnswerVoListEntity> compoundProblemAnswerVoList;
		private String explain;
		private String knowseriesnames;
		
		/**
		 * Whole-number score field. parseObject does not interpret it; fastjson copies it as-is.
		 */
		private int shiTiDeFen;
		
		private int optionNum;
		private int score;
		private int exerciseCount;//题数量
		
		private int type;//题型：0单选 1多选 2判断 3其他
		
		private String keywords;//关键字
		private String shiTiPiYueTuPian;//【手写批阅】题目图片转换为base64字符串
		private String shiTiPiYueYuYin;//【手写批阅】题目语音转换为base64字符串
		private String shiTiPiYueYuYinShiJian;//【手写批阅】题目语音时间（秒）
		
		private String shiTiZuoDaNeiRong;//【手写批阅】答案
		private String shiTiZuoDaTuPian;//【手写批阅】答案图片转换为base64字符串
		
		private String shiTiZuoDaYuYin;//【手写批阅】答案语音转换为base64字符串
		private String shiTiZuoDaYuYinShiJian;//【手写批阅】答案语音时间（秒）
		
	

		public int getShiFouZuoDa() {
			return shiFouZuoDa;
		}
		public void setShiFouZuoDa(int shiFouZuoDa) {
			this.shiFouZuoDa = shiFouZuoDa;
		}
		public String getExerciseId() {
			return exerciseId;
		}
		public void setExerciseId(String exerciseId) {
			this.exerciseId = exerciseId;
		}
		public String getShiFouYouZiTi() {
			return shiFouYouZiTi;
		}
		public void setShiFouYouZiTi(String shiFouYouZiTi) {
			this.shiFouYouZiTi = shiFouYouZiTi;
		}
		public String getAnswers() {
			return answers;
		}
		public void setAnswers(String answers) {
			this.answers = answers;
		}
		public String getTypeName() {
			return typeName;
		}
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
		public int getDisplayOrder() {
			return displayOrder;
		}
		public void setDisplayOrder(int displayOrder) {
			this.displayOrder = displayOrder;
		}
		
		public String getKeywords() {
			return keywords;
		}
		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		
		
		public String getShiTiPiYueTuPian() {
			return shiTiPiYueTuPian;
		}
		public void setShiTiPiYueTuPian(String shiTiPiYueTuPian) {
			this.shiTiPiYueTuPian = shiTiPiYueTuPian;
		}
		public String getShiTiPiYueYuYin() {
			return shiTiPiYueYuYin;
		}
		public void setShiTiPiYueYuYin(String shiTiPiYueYuYin) {
			this.shiTiPiYueYuYin = shiTiPiYueYuYin;
		}
		public String getShiTiPiYueYuYinShiJian() {
			return shiTiPiYueYuYinShiJian;
		}
		public void setShiTiPiYueYuYinShiJian(String shiTiPiYueYuYinShiJian) {
			this.shiTiPiYueYuYinShiJian = shiTiPiYueYuYinShiJian;
		}
		public String getShiTiZuoDaNeiRong() {
			return shiTiZuoDaNeiRong;
		}
		public void setShiTiZuoDaNeiRong(String shiTiZuoDaNeiRong) {
			this.shiTiZuoDaNeiRong = shiTiZuoDaNeiRong;
		}
		public String getShiTiZuoDaTuPian() {
			return shiTiZuoDaTuPian;
		}
		public void setShiTiZuoDaTuPian(String shiTiZuoDaTuPian) {
			this.shiTiZuoDaTuPian = shiTiZuoDaTuPian;
		}
		public String getShiTiZuoDaYuYin() {
			return shiTiZuoDaYuYin;
		}
		public void setShiTiZuoDaYuYin(String shiTiZuoDaYuYin) {
			this.shiTiZuoDaYuYin = shiTiZuoDaYuYin;
		}
		public String getShiTiZuoDaYuYinShiJian() {
			return shiTiZuoDaYuYinShiJian;
		}
		public void setShiTiZuoDaYuYinShiJian(String shiTiZuoDaYuYinShiJian) {
			this.shiTiZuoDaYuYinShiJian = shiTiZuoDaYuYinShiJian;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		/**
		 * Each check compares type with one code from the field comment. For any value outside 0
		 * to 3, all four checks return false.
		 */
		public boolean isSingleChoiceItem(){
			return type == 0;
		}
		
		public boolean isMultipleChoiceItem(){
			return type == 1;
		}
		public boolean isTrueOrFalseItem(){
			return type == 2;
		}
		
		public boolean isOtherItem(){
			return type == 3;
		}
		
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public int getShiTiDeFen() {
			return shiTiDeFen;
		}
		public void setShiTiDeFen(int shiTiDeFen) {
			this.shiTiDeFen = shiTiDeFen;
		}
		public int getOptionNum() {
			return optionNum;
		}
		public void setOptionNum(int optionNum) {
			this.optionNum = optionNum;
		}
		public int getScore() {
			return score;
		}
		public void setScore(int score) {
			this.score = score;
		}
		public int getExerciseCount() {
			return exerciseCount;
		}
		public void setExerciseCount(int exerciseCount) {
			this.exerciseCount = exerciseCount;
		}
		public List<CompoundProblemAnswerVoListEntity> getCompoundProblemAnswerVoList() {
			return compoundProblemAnswerVoList;
		}
		public void setCompoundProblemAnswerVoList(
				List<CompoundProblemAnswerVoListEntity> compoundProblemAnswerVoList) {
			this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
		}
		public String getExplain() {
			return explain;
		}
		public void setExplain(String explain) {
			this.explain = explain;
		}
		public String getKnowseriesnames() {
			return knowseriesnames;
		}
		public void setKnowseriesnames(String knowseriesnames) {
			this.knowseriesnames = knowseriesnames;
		}
		
		
		
		/**
		 * Returns 0 because no file descriptors are written into the parcel.
		 */
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.shiFouZuoDa);
			dest.writeString(this.exerciseId);
			dest.writeString(this.shiFouYouZiTi);
			dest.writeString(this.answers);
			dest.writeString(this.typeName);
			dest.writeInt(this.displayOrder);
			dest.writeString(this.content);
			dest.writeInt(this.shiTiDeFen);
			dest.writeInt(this.optionNum);
			dest.writeInt(this.score);
			dest.writeInt(this.exerciseCount);
			// writeList writes each element through writeValue. The entity type is Serializable
			// but not Parcelable, so each sub-question is stored in serialized form.
			dest.writeList(this.compoundProblemAnswerVoList);
			dest.writeString(this.explain);
			dest.writeString(this.keywords);
			dest.writeString(this.shiTiPiYueTuPian);
			dest.writeString(this.shiTiPiYueYuYin);
			dest.writeString(this.shiTiPiYueYuYinShiJian);
			dest.writeInt(this.type);
			dest.writeString(this.shiTiZuoDaNeiRong);
			dest.writeString(this.shiTiZuoDaTuPian);
			dest.writeString(this.knowseriesnames);
			dest.writeString(this.shiTiZuoDaYuYin);
			dest.writeString(this.shiTiZuoDaYuYinShiJian);
		}
		/**
		 * Used by fastjson in parseObject to create the bean before its setters run.
		 */
		public ShiJuanTiMuInfo() {
		}
		/**
		 * Reads the fields back in the order writeToParcel wrote them.
		 */
		protected ShiJuanTiMuInfo(Parcel in) {
			this.shiFouZuoDa = in.readInt();
			this.exerciseId = in.readString();
			this.shiFouYouZiTi = in.readString();
			this.answers = in.readString();
			this.typeName = in.readString();
			this.displayOrder = in.readInt();
			this.content = in.readString();
			this.shiTiDeFen = in.readInt();
			this.optionNum = in.readInt();
			this.score = in.readInt();
			this.exerciseCount = in.readInt();
			// The list is created empty before reading. A null list written by writeList therefore
			// comes back as an empty list, not null.
			this.compoundProblemAnswerVoList = new ArrayList<CompoundProblemAnswerVoListEntity>();
			// The entity class's loader is used to resolve the serialized sub-question objects.
			in.readList(this.compoundProblemAnswerVoList, CompoundProblemAnswerVoListEntity.class.getClassLoader());
			this.explain = in.readString();
			this.keywords = in.readString();
			this.shiTiPiYueTuPian = in.readString();
			this.shiTiPiYueYuYin = in.readString();
			this.shiTiPiYueYuYinShiJian = in.readString();
			this.type = in.readInt();
			this.shiTiZuoDaNeiRong = in.readString();
			this.shiTiZuoDaTuPian = in.readString();
			this.knowseriesnames = in.readString();
			this.shiTiZuoDaYuYin = in.readString();
			this.shiTiZuoDaYuYinShiJian = in.readString();
		}
		/**
		 * Android looks up a public static field with exactly this name to rebuild instances from
		 * a Parcel.
		 */
		public static final Parcelable.Creator<ShiJuanTiMuInfo> CREATOR = new Parcelable.Creator<ShiJuanTiMuInfo>() {
			@Override
			public ShiJuanTiMuInfo createFromParcel(Parcel source) {
				return new ShiJuanTiMuInfo(source);
			}

			@Override
			public ShiJuanTiMuInfo[] newArray(int size) {
				return new ShiJuanTiMuInfo[size];
			}
		};
		
		/**
		 * One sub-question of a compound question. It has no Parcel code of its own, so inside a
		 * ShiJuanTiMuInfo parcel it travels as a Serializable value.
		 */
		public static class CompoundProblemAnswerVoListEntity  implements Serializable{
			private int subType;
			private String ziTiPiYueNeiRong;
			private String ziTiZuoDaNeiRong;
			private String answer;
			private int displayOrder;
			private int totalnum;
			private int ziTiDeFen;
			private int subScore;

			private String ziTiPiYueTuPian;//【手写批阅】题目图片转换为base64字符串
			private String ziTiZuoDaTuPian;//【手写批阅】答案图片转换为base64字符串

			private String ziTiPiYueNeiRongAndTuPian;
			private String ziTiZuoDaNeiRongAndTuPian;//子题/作答内容：混合图片字符串
			private String ziTiPiYueYuYin;//【手写批阅】题目语音转换为base64字符串
			private String ziTiZuoDaYuYin;//【手写批阅】答案语音转换为base64字符串
			private String shiTiZuoDaYuYinShiJian;
			
			public String getZiTiPiYueTuPian() {
				return ziTiPiYueTuPian;
			}
			public void setZiTiPiYueTuPian(String ziTiPiYueTuPian) {
				this.ziTiPiYueTuPian = ziTiPiYueTuPian;
			}
			public int getDisplayOrder() {
				return displayOrder;
			}
			public void setDisplayOrder(int displayOrder) {
				this.displayOrder = displayOrder;
			}
			public String getZiTiZuoDaNeiRongAndTuPian() {
				return ziTiZuoDaNeiRongAndTuPian;
			}
			public void setZiTiZuoDaNeiRongAndTuPian(String ziTiZuoDaNeiRongAndTuPian) {
				this.ziTiZuoDaNeiRongAndTuPian = ziTiZuoDaNeiRongAndTuPian;
			}
			public int getSubScore() {
				return subScore;
			}
			public void setSubScore(int subScore) {
				this.subScore = subScore;
			}
			public String getZiTiPiYueNeiRongAndTuPian() {
				return ziTiPiYueNeiRongAndTuPian;
			}
			public void setZiTiPiYueNeiRongAndTuPian(String ziTiPiYueNeiRongAndTuPian) {
				this.ziTiPiYueNeiRongAndTuPian = ziTiPiYueNeiRongAndTuPian;
			}
			public String getZiTiPiYueYuYin() {
				return ziTiPiYueYuYin;
			}
			public void setZiTiPiYueYuYin(String ziTiPiYueYuYin) {
				this.ziTiPiYueYuYin = ziTiPiYueYuYin;
			}
			public String getZiTiZuoDaYuYin() {
				return ziTiZuoDaYuYin;
			}
			public void setZiTiZuoDaYuYin(String ziTiZuoDaYuYin) {
				this.ziTiZuoDaYuYin = ziTiZuoDaYuYin;
			}
			public String getAnswer() {
				return answer;
			}
			public void setAnswer(String answer) {
				this.answer = answer;
			}
			
			public int getZiTiDeFen() {
				return ziTiDeFen;
			}
			public void setZiTiDeFen(int ziTiDeFen) {
				this.ziTiDeFen = ziTiDeFen;
			}
			public int getTotalnum() {
				return totalnum;
			}
			public void setTotalnum(int totalnum) {
				this.totalnum = totalnum;
			}
			public String getZiTiZuoDaTuPian() {
				return ziTiZuoDaTuPian;
			}
			public void setZiTiZuoDaTuPian(String ziTiZuoDaTuPian) {
				this.ziTiZuoDaTuPian = ziTiZuoDaTuPian;
			}
			public String getZiTiPiYueNeiRong() {
				return ziTiPiYueNeiRong;
			}
			public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
				this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
			}
			public String getZiTiZuoDaNeiRong() {
				return ziTiZuoDaNeiRong;
			}
			public void setZiTiZuoDaNeiRong(String ziTiZuoDaNeiRong) {
				this.ziTiZuoDaNeiRong = ziTiZuoDaNeiRong;
			}
			public int getSubType() {
				return subType;
			}
			public void setSubType(int subType) {
				this.subType = subType;
			}
			
			/**
			 * subType uses the same codes as the parent's type: 0 single choice, 1 multiple
			 * choice, 2 true/false, 3 other.
			 */
			public boolean isSingleChoiceItem(){
				return subType == 0;
			}
			
			public boolean isMultipleChoiceItem(){
				return subType == 1;
			}
			public boolean isTrueOrFalseItem(){
				return subType == 2;
			}
			
			public boolean isOtherItem(){
				return subType == 3;
			}
			
			/**
			 * Maps subType to a heading. 2 gives "判断题", 0 or 1 gives "选择题", and every other value,
			 * including 3 or a negative number, falls through to "简答题".
			 */
			public String getSubTypeName(){
				if(isTrueOrFalseItem()){
					return "判断题";
				}else if(isSingleChoiceItem() || isMultipleChoiceItem()){
					return "选择题";
				}else{
					return "简答题";
				}
			}
		}
	}

	/**
	 * Fills this instance from t and returns it. t must not be null, since its first use is a
	 * method call. Missing keys read through optInt become 0 and those read through optString
	 * become "".
	 */
	public MyResDetailShijuanResponse parseObject(JSONObject t) {
		
		setCode(t.optInt("code"));
		setMessage(t.optString("message"));
		
		List<MyResDetailShijuan> list;
			
		setShiChangZiYuanId(t.optString("shiChangZiYuanId"));
		setShiFouXuYaoGengXin(t.optInt("shiFouXuYaoGengXin"));
		
		setErWeiMaURL(t.optString("erWeiMaURL"));
		setShiJuanUrl(t.optString("shiJuanUrl"));
		// The "list" value is first turned into text by optString, then re-parsed by fastjson into
		// MyResDetailShijuan objects.
		list = JSON.parseArray(t.optString("list"), MyResDetailShijuan.class);
		setList(list);
	
		
		// The try covers only the nested shiJuanList part. On a JSONException, the fields already
		// set above stay set, setShiJuanList is not reached, and the method still returns this.
		try {
			
			// A missing "shiJuanList" key gives "", and building a JSONObject from "" throws
			// JSONException. So shiJuanList stays null in that case.
			JSONObject owner = new JSONObject(t.optString("shiJuanList"));
        	
        	ShiJuanTiMuList ownerTimu = new ShiJuanTiMuList();
        	ownerTimu.setResult(owner.optString("result"));
        	ownerTimu.setMessage(owner.optString("message"));
        	ownerTimu.setName(owner.optString("name"));
        	
			ownerTimu.setExerciseCount( owner.optInt( "exerciseCount"));
			ownerTimu.setTotalTime( owner.optInt( "totalTime"));
			ownerTimu.setFileType( owner.optString( "fileType"));
			ownerTimu.setAudioPath( owner.optString( "audioPath"));
			
			// When "list" is absent or empty, block parsing is skipped and ownerTimu's list stays
			// null. ownerTimu is still stored at the end.
			if(!TextUtils.isEmpty(owner.optString("list"))){
				JSONArray listTimu = new JSONArray(owner.optString("list"));
				
				List<ShiJuanTiMuListDetail> shiJuanTiMuList = null;
				
				// listTimu is never null after its constructor. For an empty array,
				// shiJuanTiMuList stays null and the loop runs zero times, so null is stored as
				// the list.
				if(!(listTimu == null || listTimu.length() == 0)){
					shiJuanTiMuList = new ArrayList<MyResDetailShijuanResponse.ShiJuanTiMuListDetail>();
				}
				
				int length = listTimu.length();
	        	for (int i = 0; i < length; i++) {
					
					// Each array element must be a JSON object; another kind of value throws
					// ClassCastException, which the JSONException handler does not catch. The
					// question array of block i sits under key i+1. If that key is missing,
					// optString gives "" and the resulting JSONException aborts the whole nested
					// parse.
					JSONObject timu = (JSONObject) listTimu.get(i);
					
					// 每个大题的题目数组以从1开始的序号为键
					JSONArray list1 = new JSONArray(timu.optString("" + (i+1)));
					
					List<ShiJuanTiMuInfo>  detail = new ArrayList<ShiJuanTiMuInfo>();
					
					ShiJuanTiMuListDetail shiJuanTiMuListDetail = new ShiJuanTiMuListDetail();
					
					// Every element of a block's question array must also be a JSON object for
					// this cast to hold.
					for (int j = 0; j < list1.length(); j++) {//解析题目列表
						JSONObject shiJuanTiMu = (JSONObject) list1.get(j);
						// Each question object is written back to text and parsed by fastjson
						// through ShiJuanTiMuInfo's setters. Keys that match no property are
						// ignored.
						ShiJuanTiMuInfo bean = JSON.parseObject(shiJuanTiMu.toString(), ShiJuanTiMuInfo.class);
						
						detail.add(bean);
					}
					
					shiJuanTiMuListDetail.setTimu(detail);
					// For example, the third block (i = 2) gets index "2", while its questions
					// came from key "3".
					shiJuanTiMuListDetail.setIndex("" + i);
					shiJuanTiMuListDetail.setPaperBlocksName( timu.optString("paperBlocksName"));
					shiJuanTiMuListDetail.setBlocksDisplayOrder( timu.optInt( "blocksDisplayOrder"));
					shiJuanTiMuListDetail.setId( timu.optString( "id"));
					shiJuanTiMuListDetail.setPaperBlockType( timu.optInt( "paperBlockType"));
					shiJuanTiMuListDetail.setTotalScore( timu.optInt( "totalScore"));
					
					// Blocks are added in array order, so a block's position in the list matches
					// its index.
					shiJuanTiMuList.add(shiJuanTiMuListDetail);
					
				}
				ownerTimu.setList(shiJuanTiMuList);
			}
				
			// Reached only when every block parsed without a JSONException.
			setShiJuanList(ownerTimu);
        	
		} catch (JSONException e) {
			// The exception is only printed, not rethrown, so the caller cannot tell a partial
			// parse from a full one except by a null shiJuanList.
			e.printStackTrace();
		}
		
		return this;
	}
}
