package app.home

import com.branelor.app.main.activity.MainActivity

/**
 * caseIndex selects the action. Index 1 and any unmatched index perform the same action.
 */
class MainActivityActions(private val activity:MainActivity, private val caseIndex:Int):Function0<Any>{

    override fun invoke(): Any {
        when(caseIndex){
            1->{
                activity.viewModel()
                        .onAction(
                    DiningViewModel
                        )
                return Unit

            }
            0->{
                // If q() returns false, the task is sent to the back rather than the activity
                // being finished.
                if(activity.navController.navigateUp()){
                }else{
                    activity.moveTaskToBack(true)
                }
                return Unit
            }
            else->{
                activity.viewModel()
                        .onAction(
                    DiningViewModel
                        )
                return Unit
            }
        }
    }

}
