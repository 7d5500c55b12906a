/*
 * Holds product evaluations as an array, plus overall and picture-evaluation totals that arrive as
 * strings and are exposed as ints.
 */
package app.zalletix.hemao.model.javabean.evaluate;

import com.sylarix.androidframe.common.util.NumberUtil;

import java.io.Serializable;

public class ProEvalutionListBean implements Serializable {
    private String evaluationTotal;
    private String picEvaluationTotal;
    private ProEvaluationBean[] evaluationList;

    /**
     * Returns the array itself, so changes to its elements show up in this bean.
     */
    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationBean[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    /**
     * Parsed on each call through parseIntOrDefault, with 0 passed as the default value.
     */
    public int getEvaluationTotal() {
        return NumberUtil.parseIntOrDefault(0, evaluationTotal);
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public int getPicEvaluationTotal() {
        return NumberUtil.parseIntOrDefault(0, picEvaluationTotal);
    }

    public void setPicEvaluationTotal(String picEvaluationTotal) {
        this.picEvaluationTotal = picEvaluationTotal;
    }
}
