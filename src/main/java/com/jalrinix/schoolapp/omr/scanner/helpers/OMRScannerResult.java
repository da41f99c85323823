/*
 * Bundles the outcome of one scan: whether the document was valid, its file path, the total
 * obtained mark and the list of per-question answer models. The fields are final, but the list is
 * stored and returned as the same reference, so a caller holding it can still change its contents.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

import com.jalrinix.schoolapp.model.QuestionAnswerOMRModel;

import java.util.ArrayList;

public class OMRScannerResult {
    private final boolean isDocValid;
    private final String filePath;
    private final int totalObtainedMark;
    private final ArrayList<QuestionAnswerOMRModel> postAnswerMaps;

    public OMRScannerResult(boolean isDocValid, String filePath, int totalObtainedMark, ArrayList<QuestionAnswerOMRModel> postAnswerMaps) {
        this.isDocValid = isDocValid;
        this.filePath = filePath;
        this.totalObtainedMark = totalObtainedMark;
        this.postAnswerMaps = postAnswerMaps;
    }

    public boolean isDocValid() {
        return isDocValid;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getTotalObtainedMark() {
        return totalObtainedMark;
    }

    public ArrayList<QuestionAnswerOMRModel> getPostAnswerMap() {
        return postAnswerMaps;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so the text grows with the number of
        // answers.
        return "OMRScannerResult{" +
                "isDocValid=" + isDocValid +
                ", filePath='" + filePath + '\'' +
                ", totalObtainedMark=" + totalObtainedMark +
                ", postAnswerMaps=" + postAnswerMaps +
                '}';
    }
}
