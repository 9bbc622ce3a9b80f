package unnamed;

/** One tile of the rule editor: icon, title and a line of description. */
public final class RuleOption {
    public final Integer iconRes;
    public final String title;
    public final String description;

    public RuleOption(Integer iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }
}
