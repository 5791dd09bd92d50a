// Stand-in for AndroidX privacy-sandbox measurement request types as the project's MeasurementClient
// copy names them (deletion, web source and web trigger registration requests).
package ads.measurement

class DeletionRequest

class WebSourceRequest

class AnimationEndListener
