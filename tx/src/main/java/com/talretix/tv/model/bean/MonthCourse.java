/*
 * Holds one record of flat values (strings, ints and two longs) and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel writes every field in a fixed order,
 * and the protected Parcel constructor reads them back in that same order. CREATOR is the hook
 * Android calls to run that constructor and to allocate arrays. The fields are the only state, and
 * the getters and setters read and replace them with no checks or conversion. The write order and
 * the read order form one contract that both methods must keep in step.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

//开课下的月课程bean
public class MonthCourse implements Parcelable {

	/**
	 * The fields below are plain values with no validation: ints and longs start at 0 and strings
	 * at null until a setter or the Parcel constructor assigns them. Price-like values differ in
	 * type, with coursePrice and unitPrice as int while seasonTicketPrice and ticketPrice are
	 * String, and that type decides which Parcel call carries each one.
	 */
	private int income;
	private String date;
	private String gradeText;
	private String companyName;
	private String startTimeStr;
	private String description;
	private String className;
	private int type;
	private String erpDaKeBiaoKeCiUuid;
	private String organizationId;
	private int pinKeLeiXing;
	private String teacherType;
	private int listenerCount;
	private String classId;
	private String classScheduleId;
	private int teachingType;
	private int coursePrice;
	/**
	 * startTime and endTime are long and go through writeLong/readLong. Turning either into int
	 * without changing both methods would make the reader take 4 bytes where 8 were written and
	 * misread every later field.
	 */
	private long startTime;
	private String marketCourseId;
	private String laoShiXingMing;
	private String courseId;
	private String seasonTicketPrice;
	private String jiaoShiMingCheng;
	private String taskNum;
	private int unitPrice;
	private String marketCourseName;
	private String jgJixoXueDian;
	private String organizationName;
	private String ticketPrice;
	private String subText;
	private int courseHour;
	private String sectionText;
	private String courseName;
	private String companyId;
	private String endTimeStr;
	private long endTime;
	private String recordMultiTickets;
	private int ziYuanShu;
	private String laoShiTouXiang;
	private String lanvovexUserId;


	public int getIncome() {
		return income;
	}
	public void setIncome(int income) {
		this.income = income;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getGradeText() {
		return gradeText;
	}
	public void setGradeText(String gradeText) {
		this.gradeText = gradeText;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getStartTimeStr() {
		return startTimeStr;
	}
	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getErpDaKeBiaoKeCiUuid() {
		return erpDaKeBiaoKeCiUuid;
	}
	public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
		this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public int getPinKeLeiXing() {
		return pinKeLeiXing;
	}
	public void setPinKeLeiXing(int pinKeLeiXing) {
		this.pinKeLeiXing = pinKeLeiXing;
	}
	public String getTeacherType() {
		return teacherType;
	}
	public void setTeacherType(String teacherType) {
		this.teacherType = teacherType;
	}
	public int getListenerCount() {
		return listenerCount;
	}
	public void setListenerCount(int listenerCount) {
		this.listenerCount = listenerCount;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getClassScheduleId() {
		return classScheduleId;
	}
	public void setClassScheduleId(String classScheduleId) {
		this.classScheduleId = classScheduleId;
	}
	public int getTeachingType() {
		return teachingType;
	}
	public void setTeachingType(int teachingType) {
		this.teachingType = teachingType;
	}
	public int getCoursePrice() {
		return coursePrice;
	}
	public void setCoursePrice(int coursePrice) {
		this.coursePrice = coursePrice;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public String getMarketCourseId() {
		return marketCourseId;
	}
	public void setMarketCourseId(String marketCourseId) {
		this.marketCourseId = marketCourseId;
	}
	public String getLaoShiXingMing() {
		return laoShiXingMing;
	}
	public void setLaoShiXingMing(String laoShiXingMing) {
		this.laoShiXingMing = laoShiXingMing;
	}
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getSeasonTicketPrice() {
		return seasonTicketPrice;
	}
	public void setSeasonTicketPrice(String seasonTicketPrice) {
		this.seasonTicketPrice = seasonTicketPrice;
	}
	public String getJiaoShiMingCheng() {
		return jiaoShiMingCheng;
	}
	public void setJiaoShiMingCheng(String jiaoShiMingCheng) {
		this.jiaoShiMingCheng = jiaoShiMingCheng;
	}
	public String getTaskNum() {
		return taskNum;
	}
	public void setTaskNum(String taskNum) {
		this.taskNum = taskNum;
	}
	public int getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}
	public String getMarketCourseName() {
		return marketCourseName;
	}
	public void setMarketCourseName(String marketCourseName) {
		this.marketCourseName = marketCourseName;
	}
	public String getJgJixoXueDian() {
		return jgJixoXueDian;
	}
	public void setJgJixoXueDian(String jgJixoXueDian) {
		this.jgJixoXueDian = jgJixoXueDian;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public String getTicketPrice() {
		return ticketPrice;
	}
	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public String getSubText() {
		return subText;
	}
	public void setSubText(String subText) {
		this.subText = subText;
	}
	public int getCourseHour() {
		return courseHour;
	}
	public void setCourseHour(int courseHour) {
		this.courseHour = courseHour;
	}
	public String getSectionText() {
		return sectionText;
	}
	public void setSectionText(String sectionText) {
		this.sectionText = sectionText;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getEndTimeStr() {
		return endTimeStr;
	}
	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public String getRecordMultiTickets() {
		return recordMultiTickets;
	}
	public void setRecordMultiTickets(String recordMultiTickets) {
		this.recordMultiTickets = recordMultiTickets;
	}
	public int getZiYuanShu() {
		return ziYuanShu;
	}
	public void setZiYuanShu(int ziYuanShu) {
		this.ziYuanShu = ziYuanShu;
	}
	public String getLaoShiTouXiang() {
		return laoShiTouXiang;
	}
	public void setLaoShiTouXiang(String laoShiTouXiang) {
		this.laoShiTouXiang = laoShiTouXiang;
	}
	public String getLanvovexUserId() {
		return lanvovexUserId;
	}
	public void setLanvovexUserId(String lanvovexUserId) {
		this.lanvovexUserId = lanvovexUserId;
	}


	/**
	 * Returns 0 to tell Android the flattened data holds no file descriptors, which matches the
	 * fact that only ints, longs and strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes each field as a typed value in declaration order. The Parcel keeps no field names, so
	 * position alone tells the reader which value is which. Null strings are accepted by
	 * writeString and come back as null from readString, so unset text fields survive the trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Example of the order contract: suppose a new int were written here before date while the
		// constructor still began with readInt then readString. The constructor would store the
		// new int in income, then read the real income's bytes as the string data for date, and
		// every field after it would be shifted or corrupted.
		dest.writeInt(this.income);
		dest.writeString(this.date);
		dest.writeString(this.gradeText);
		dest.writeString(this.companyName);
		dest.writeString(this.startTimeStr);
		dest.writeString(this.description);
		dest.writeString(this.className);
		dest.writeInt(this.type);
		dest.writeString(this.erpDaKeBiaoKeCiUuid);
		dest.writeString(this.organizationId);
		dest.writeInt(this.pinKeLeiXing);
		dest.writeString(this.teacherType);
		dest.writeInt(this.listenerCount);
		dest.writeString(this.classId);
		dest.writeString(this.classScheduleId);
		dest.writeInt(this.teachingType);
		dest.writeInt(this.coursePrice);
		dest.writeLong(this.startTime);
		dest.writeString(this.marketCourseId);
		dest.writeString(this.laoShiXingMing);
		dest.writeString(this.courseId);
		dest.writeString(this.seasonTicketPrice);
		dest.writeString(this.jiaoShiMingCheng);
		dest.writeString(this.taskNum);
		dest.writeInt(this.unitPrice);
		dest.writeString(this.marketCourseName);
		dest.writeString(this.jgJixoXueDian);
		dest.writeString(this.organizationName);
		dest.writeString(this.ticketPrice);
		dest.writeString(this.subText);
		dest.writeInt(this.courseHour);
		dest.writeString(this.sectionText);
		dest.writeString(this.courseName);
		dest.writeString(this.companyId);
		dest.writeString(this.endTimeStr);
		dest.writeLong(this.endTime);
		dest.writeString(this.recordMultiTickets);
		dest.writeInt(this.ziYuanShu);
		dest.writeString(this.laoShiTouXiang);
		dest.writeString(this.lanvovexUserId);
	}

	/**
	 * The public no-argument constructor leaves every field at its default (0 or null), so an
	 * instance built this way gets its values only through the setters.
	 */
	public MonthCourse() {
	}

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel, reading the same types in the
	 * same order. It is protected, so outside code normally goes through CREATOR. It expects the
	 * Parcel's read position to sit at the start of this object's data.
	 */
	protected MonthCourse(Parcel in) {
		this.income = in.readInt();
		this.date = in.readString();
		this.gradeText = in.readString();
		this.companyName = in.readString();
		this.startTimeStr = in.readString();
		this.description = in.readString();
		this.className = in.readString();
		this.type = in.readInt();
		this.erpDaKeBiaoKeCiUuid = in.readString();
		this.organizationId = in.readString();
		this.pinKeLeiXing = in.readInt();
		this.teacherType = in.readString();
		this.listenerCount = in.readInt();
		this.classId = in.readString();
		this.classScheduleId = in.readString();
		this.teachingType = in.readInt();
		this.coursePrice = in.readInt();
		this.startTime = in.readLong();
		this.marketCourseId = in.readString();
		this.laoShiXingMing = in.readString();
		this.courseId = in.readString();
		this.seasonTicketPrice = in.readString();
		this.jiaoShiMingCheng = in.readString();
		this.taskNum = in.readString();
		this.unitPrice = in.readInt();
		this.marketCourseName = in.readString();
		this.jgJixoXueDian = in.readString();
		this.organizationName = in.readString();
		this.ticketPrice = in.readString();
		this.subText = in.readString();
		this.courseHour = in.readInt();
		this.sectionText = in.readString();
		this.courseName = in.readString();
		this.companyId = in.readString();
		this.endTimeStr = in.readString();
		this.endTime = in.readLong();
		this.recordMultiTickets = in.readString();
		this.ziYuanShu = in.readInt();
		this.laoShiTouXiang = in.readString();
		this.lanvovexUserId = in.readString();
	}

	/**
	 * Android looks up this public static field, which must be named CREATOR, when it unflattens a
	 * MonthCourse from a Parcel or an Intent extra. Without it, unmarshalling fails at runtime.
	 */
	public static final Creator<MonthCourse> CREATOR = new Creator<MonthCourse>() {
		@Override
		public MonthCourse createFromParcel(Parcel source) {
			return new MonthCourse(source);
		}

		@Override
		public MonthCourse[] newArray(int size) {
			return new MonthCourse[size];
		}
	};
}
