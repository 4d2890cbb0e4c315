package app.di;

/**
 * Keeps only the app-wide component reference.
 */
public final class ViewComponentBuilder implements ec.ServiceComponentBuilder{
    public final AppComponent singletonC;
    public ViewComponentBuilder(AppComponent singletonC){
        this.singletonC=singletonC;
    }
}
