/*
 * Plain holder for one row of a repayment schedule: the month number, the principal and interest
 * parts of that month's instalment, and the balance left after it.
 */
package emicalculator.hindsoftwares.com.emicalculator.model;

public class StatisticModel {
    /**
     * These three amounts correspond to the values that EmiController's per-month helpers produce.
     */
    private double mMonthlyPrincipal;
    private double mMonthlyInterest;
    private double mMonthlyBalance;
    private int mMonth;

    public double getMonthlyPrincipal() {
        return mMonthlyPrincipal;
    }

    public void setMonthlyPrincipal(double monthlyPrincipal) {
        this.mMonthlyPrincipal = monthlyPrincipal;
    }

    public double getMonthlyInterest() {
        return mMonthlyInterest;
    }

    public void setMonthlyInterest(double monthlyInterest) {
        this.mMonthlyInterest = monthlyInterest;
    }

    public double getMonthlyBalance() {
        return mMonthlyBalance;
    }

    public void setMonthlyBalance(double monthlyBalance) {
        this.mMonthlyBalance = monthlyBalance;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        this.mMonth = month;
    }
}
