package quateza.app.schoolapp.network.models.files

/**
 * The files of one subject already loaded, kept per category with their paging state.
 */
class SubjectFileData(var subjectCategoryFileDataMap: HashMap<Category?, SubjectCategoryFileData>?)
