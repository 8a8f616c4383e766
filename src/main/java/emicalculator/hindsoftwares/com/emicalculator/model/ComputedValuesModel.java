/*
 * Serializable holder for one loan's results: monthly EMI, processing fee, total interest and
 * total payable. EmiController.getComputedValues fills it in, and the comparison screen reads it.
 */
package emicalculator.hindsoftwares.com.emicalculator.model;

import java.io.Serializable;

public class ComputedValuesModel implements Serializable {
    private double mMonthlyEmi;
    private double mProcessingFee;
    private double mInterest;
    /**
     * Total payable is EMI times months plus the fee; the principal is not added again, because
     * the instalments already repay it.
     */
    private double mTotalAmount;

    public double getMonthlyEmi() {
        return mMonthlyEmi;
    }

    public void setMonthlyEmi(double monthlyEmi) {
        this.mMonthlyEmi = monthlyEmi;
    }

    public double getProcessingFee() {
        return mProcessingFee;
    }

    public void setProcessingFee(double processingFee) {
        this.mProcessingFee = processingFee;
    }

    public double getInterest() {
        return mInterest;
    }

    public void setInterest(double interest) {
        this.mInterest = interest;
    }

    public double getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.mTotalAmount = totalAmount;
    }
}
