/*
 * Looks up each view of the package-summary layout by its resource id, casts it to the declared
 * type and stores it in the matching field of a ProDetailMealUI. It also wires click listeners on
 * four of those views back to the target's onClick methods. bind must run after the layout has
 * been inflated into the source, because every lookup is required. unbind clears the same eleven
 * fields, so the target no longer holds its views.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailMealUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailMealUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted description when the id is not in the source, so
    // renaming a layout id or a field means changing both sides together.
    view = finder.findRequiredView(source, R.id.total_meals_tv, "field 'totalMealsTv'");
    target.totalMealsTv = finder.castView(view, R.id.total_meals_tv, "field 'totalMealsTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_one_iv, "field 'mealProOneIv' and method 'onClick'");
    target.mealProOneIv = finder.castView(view, R.id.meal_pro_one_iv, "field 'mealProOneIv'");
    // The debouncing listener drops a tap that follows another too quickly. It then passes the
    // view to onClick(View), which switches on the view's id, so the first and second item images
    // share one handler with the item row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_pro_two_iv, "field 'mealProTwoIv' and method 'onClick'");
    target.mealProTwoIv = finder.castView(view, R.id.meal_pro_two_iv, "field 'mealProTwoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    target.mealProThreeIv = finder.castView(view, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    view = finder.findRequiredView(source, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    target.totalMealProTv = finder.castView(view, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_rl, "field 'mealProRl' and method 'onClick'");
    target.mealProRl = finder.castView(view, R.id.meal_pro_rl, "field 'mealProRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    target.mealSaveMoneyTv = finder.castView(view, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    view = finder.findRequiredView(source, R.id.meal_name_tv, "field 'mealNameTv'");
    target.mealNameTv = finder.castView(view, R.id.meal_name_tv, "field 'mealNameTv'");
    view = finder.findRequiredView(source, R.id.pro_meal_top_rl, "field 'proMealTopRl' and method 'onClick'");
    target.proMealTopRl = finder.castView(view, R.id.pro_meal_top_rl, "field 'proMealTopRl'");
    // The top row calls the no-argument onClick instead, so it opens the product detail without
    // any id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.meal_more_ll, "field 'mealMoreLl'");
    target.mealMoreLl = finder.castView(view, R.id.meal_more_ll, "field 'mealMoreLl'");
    view = finder.findRequiredView(source, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
    target.mealAddiconOneIv = finder.castView(view, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
  }

  /**
   * Only the bound fields are reset here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.totalMealsTv = null;
    target.mealProOneIv = null;
    target.mealProTwoIv = null;
    target.mealProThreeIv = null;
    target.totalMealProTv = null;
    target.mealProRl = null;
    target.mealSaveMoneyTv = null;
    target.mealNameTv = null;
    target.proMealTopRl = null;
    target.mealMoreLl = null;
    target.mealAddiconOneIv = null;
  }
}
