/*
 * Holds one paper as Gson fills it from the server's JSON, with the @SerializedName keys mapping
 * server names onto fields. It carries the paper between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same seventeen fields in the same order, and
 * CREATOR rebuilds objects through that constructor. The getters return the public fields
 * unchanged.
 */
package com.jalrinix.schoolapp.online_study.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One test paper of a chapter or an exam, as the paper lists of the server give it. A live date of
 * "0000-00-00" and a live time of "00:00:00" mean the paper can be taken at any time; time is the
 * duration in minutes; isExamAttempted is 1 once the user has submitted the paper.
 */
public class PaperModel implements Parcelable {

    @SerializedName("pid")
    public String pid;
    @SerializedName("paper_type")
    public String paperType;
    @SerializedName("livedate")
    public String liveDate;
    @SerializedName("livetime")
    public String liveTime;
    /**
     * The server's "duration" key lands in the field named time.
     */
    @SerializedName("duration")
    public String time;
    @SerializedName("is_exam_attempted")
    public int isExamAttempted;
    @SerializedName("class_name")
    public String className;
    @SerializedName("subject_name")
    public String subjectName;
    @SerializedName("sub_subject_name")
    public String subSubjectName;
    @SerializedName("chapter_name")
    public String chapterName;
    @SerializedName("chapter_id")
    public String chapterId;
    @SerializedName("status")
    public String status;
    @SerializedName("level")
    public String level;
    @SerializedName("description")
    public String description;
    /**
     * Marks per question, question count and total marks are all kept as strings.
     */
    @SerializedName("perquemark")
    public String per_que_marks;
    @SerializedName("totalque")
    public String totalque;
    @SerializedName("totalmarks")
    public String totalmarks;

    /**
     * Fields are read in exactly the order writeToParcel writes them; moving or adding a field on
     * one side only would shift every later value into the wrong field.
     */
    protected PaperModel(Parcel in) {
        pid = in.readString();
        paperType = in.readString();
        liveDate = in.readString();
        liveTime = in.readString();
        time = in.readString();
        // The one int field is read with readInt in the same slot where writeToParcel uses
        // writeInt.
        isExamAttempted = in.readInt();
        className = in.readString();
        subjectName = in.readString();
        subSubjectName = in.readString();
        chapterName = in.readString();
        chapterId = in.readString();
        status = in.readString();
        level = in.readString();
        description = in.readString();
        per_que_marks = in.readString();
        totalque = in.readString();
        totalmarks = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(paperType);
        dest.writeString(liveDate);
        dest.writeString(liveTime);
        dest.writeString(time);
        dest.writeInt(isExamAttempted);
        dest.writeString(className);
        dest.writeString(subjectName);
        dest.writeString(subSubjectName);
        dest.writeString(chapterName);
        dest.writeString(chapterId);
        dest.writeString(status);
        dest.writeString(level);
        dest.writeString(description);
        dest.writeString(per_que_marks);
        dest.writeString(totalque);
        dest.writeString(totalmarks);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild PaperModel objects and arrays from a Parcel.
     */
    public static final Creator<PaperModel> CREATOR = new Creator<PaperModel>() {
        @Override
        public PaperModel createFromParcel(Parcel in) {
            return new PaperModel(in);
        }

        @Override
        public PaperModel[] newArray(int size) {
            return new PaperModel[size];
        }
    };

    /**
     * Only some fields have getters; the rest are read through their public fields.
     */
    public String getPid() {
        return pid;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the raw int, not a boolean, so callers compare it against a value.
     */
    public int isExamAttempted() {
        return isExamAttempted;
    }
}
