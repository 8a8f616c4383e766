/*
 * Stateless loan arithmetic. getComputedValues turns principal, annual percent rate, month count
 * and fee percent into a ComputedValuesModel: it computes the EMI first, then uses it for the
 * interest and total steps. The per-month helpers split one instalment into its interest and
 * principal parts for a given balance.
 */
package emicalculator.hindsoftwares.com.emicalculator.controller;

import emicalculator.hindsoftwares.com.emicalculator.model.ComputedValuesModel;

public class EmiController {
    public double calculateEmi(final double principleLoanAmount, final double interestRate, final int loanTimePeriodInMonths) {
        // Converts an annual percent to a monthly fraction, so 12 becomes 0.01.
        final double monthlyInterest = interestRate / 1200;
        // Annuity formula P·r·(1+r)^n / ((1+r)^n − 1); with P=100000, r=0.01 and n=12 it gives
        // about 8884.88.
        return (principleLoanAmount * monthlyInterest * Math.pow(1 + monthlyInterest, loanTimePeriodInMonths)) / (Math.pow(1 + monthlyInterest, loanTimePeriodInMonths) - 1);
    }

    public double calculateTotalInterest(double emi, double months, double loanValue) {
        // EMI times months is everything repaid, so subtracting the principal leaves the interest:
        // 106618.55 − 100000 = 6618.55.
        return (emi * months) - loanValue;
    }

    public double calculateTotalAmount(double emi, double months, double processingFee) {
        return (emi * months) + processingFee;
    }

    /**
     * Uses the same monthly rate as calculateEmi, applied to the current balance: 100000 at 12
     * percent gives 1000.
     */
    public double calculateMonthInterest(double balanceLoanAmount, double interestRate) {
        return (((interestRate / 12) * balanceLoanAmount) / 100);
    }

    public double calculateMonthPrincipal(double emi, double monthInterest) {
        return (emi - monthInterest);
    }

    public double calculateBalancePrincipal(double loan, double month_principal) {
        return (loan - month_principal);
    }

    public ComputedValuesModel getComputedValues(double PrincipalAmount, double interestRate, int period, double processingFeePercentage) {
        ComputedValuesModel computedValuesModel = new ComputedValuesModel();

        // The EMI must be set first, because the interest and total steps read it back from the
        // model.
        computedValuesModel.setMonthlyEmi(calculateEmi(PrincipalAmount, interestRate, period));

        computedValuesModel.setInterest(calculateTotalInterest(computedValuesModel.getMonthlyEmi(), period, PrincipalAmount));

        computedValuesModel.setProcessingFee(getProcessingFee(processingFeePercentage, PrincipalAmount));

        computedValuesModel.setTotalAmount(calculateTotalAmount(computedValuesModel.getMonthlyEmi(), period, computedValuesModel.getProcessingFee()));

        return computedValuesModel;

    }

    public double getProcessingFee(double processingPercentage, double principalAmount) {
        return ((processingPercentage * principalAmount) / 100);
    }
}
